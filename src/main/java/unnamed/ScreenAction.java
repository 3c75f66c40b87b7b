package unnamed;

/**
 * Exits the application; the stored callback is never used by run.
 */
final class ScreenAction implements Action {
  private final ExitPromptAction screen;

  ScreenAction(ExitPromptAction callback) {
    this.screen = callback;
  }

  public final void run() {
    LoginScreen.exitApp();
  }
}

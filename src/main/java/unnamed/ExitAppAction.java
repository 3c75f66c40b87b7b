package unnamed;

/**
 * "Có" on the login screen's "Bạn có muốn thoát không?": exits the application; the stored prompt
 * is never used by run.
 */
final class ExitAppAction implements Action {
  private final ExitPromptAction prompt;

  ExitAppAction(ExitPromptAction prompt) {
    this.prompt = prompt;
  }

  public final void run() {
    // Exits through the static LoginScreen.exitApp, whichever screen is showing.
    LoginScreen.exitApp();
  }
}

package unnamed;

/**
 * The profile's "Đổi Avatar": opens the storage on its avatar tab.
 */
final class ChangeAvatarAction implements Action {
    private final ButtonFactory screen;

    ChangeAvatarAction(ButtonFactory screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.hasPremium = true;
        PondScreen.getInstance().openChooseMenu();
    }
}

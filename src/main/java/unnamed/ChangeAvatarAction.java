package unnamed;

/**
 * The profile's "Đổi Avatar": opens the storage on its avatar tab.
 */
final class ChangeAvatarAction implements Action {
    private final ProfileScreen screen;

    ChangeAvatarAction(ProfileScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // Set before openChooseMenu runs, so the flag is already in place when the menu opens.
        screen.choosingAvatar = true;
        PondScreen.getInstance().openChooseMenu();
    }
}

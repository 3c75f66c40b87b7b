/*
 * Closes the profile screen passed in at construction by calling its hide method when run.
 */
package unnamed;

/**
 * The profile's "Đóng".
 */
final class CloseProfileAction implements Action {
    private final ProfileScreen screen;

    CloseProfileAction(ProfileScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.hide();
    }
}

package unnamed;

/**
 * The profile's "Đóng".
 */
final class CloseProfileAction implements Action {
    private final ButtonFactory screen;

    CloseProfileAction(ButtonFactory screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.hide();
    }
}

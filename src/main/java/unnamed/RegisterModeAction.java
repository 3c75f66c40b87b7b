package unnamed;

/**
 * "Đăng ký" in the login menu: switches the login screen to register mode, with the account field
 * focused and on top.
 */
final class RegisterModeAction implements Action {

    private final LoginScreen panel;

    RegisterModeAction(LoginScreen panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.registerMode = true;
        // Register and forgot modes exclude each other, so entering one clears the other.
        panel.forgotMode = false;
        panel.confirmField.focused = false;
        panel.passwordField.focused = false;
        panel.accountField.focused = true;
        panel.centerCommand = panel.accountField.commandItem;
        // Swaps rows only when needed, so the account field always ends up above the password
        // field.
        if (panel.accountField.y > panel.passwordField.y) {
            final int position = panel.passwordField.y;
            panel.passwordField.y = panel.accountField.y;
            panel.accountField.y = position;
        }
        // Runs after the swap so the new y values are used.
        panel.resetPositions();
    }
}

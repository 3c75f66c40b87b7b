package unnamed;

/**
 * "Đăng nhập" in the login menu: switches the login screen back from register or forgotten-password
 * mode, with the account field focused and on top.
 */
final class LoginModeAction implements Action {

    private final LoginScreen panel;

    LoginModeAction(LoginScreen panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.registerMode = false;
        panel.forgotMode = false;
        panel.confirmField.focused = false;
        panel.passwordField.focused = false;
        panel.accountField.focused = true;
        panel.centerCommand = panel.accountField.commandItem;
        // Swaps y values so the account field sits above the password field. If it already does,
        // the positions stay as they are.
        if (panel.accountField.y > panel.passwordField.y) {
            final int position = panel.passwordField.y;
            panel.passwordField.y = panel.accountField.y;
            panel.accountField.y = position;
        }
        // Runs after the swap so it sees the final field positions.
        panel.resetPositions();
    }
}

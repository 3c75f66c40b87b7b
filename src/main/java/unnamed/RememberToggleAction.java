/*
 * An action that flips the LoginScreen's rememberLogin flag on each run by writing the field
 * directly: true becomes false and false becomes true.
 */
package unnamed;

final class RememberToggleAction implements Action {
    private final LoginScreen screen;

    RememberToggleAction(LoginScreen loginscreen) {
        screen = loginscreen;
    }

    public final void run() {
        if (screen.rememberLogin) {
            screen.rememberLogin = false;
            return;
        } else {
            screen.rememberLogin = true;
            return;
        }
    }
}

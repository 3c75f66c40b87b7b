/*
 * An action whose run call forwards to its LoginScreen's onLogin method.
 */
package unnamed;

final class LoginAction implements Action {
    private final LoginScreen screen;

    LoginAction(LoginScreen loginscreen) {
        screen = loginscreen;
    }

    public final void run() {
        screen.onLogin();
    }
}

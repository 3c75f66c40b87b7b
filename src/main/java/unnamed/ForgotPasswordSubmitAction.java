package unnamed;

/**
 * The login screen's "Quên mật khẩu" soft key in forgot mode: sends the account name.
 */
final class ForgotPasswordSubmitAction implements Action {

    private final LoginScreen owner;

    ForgotPasswordSubmitAction(LoginScreen owner) {
        this.owner = owner;
    }

    /**
     * Uses the same submit path as a normal login.
     */
    public final void run() {
        LoginScreen.submitLogin(this.owner);
    }
}

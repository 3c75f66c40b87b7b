package unnamed;

/**
 * The login screen's "Đăng ký" soft key in register mode: sends the new account.
 */
final class RegisterAction implements Action {

    private final LoginScreen owner;

    RegisterAction(LoginScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // All register logic is in LoginScreen.onRegister.
        this.owner.onRegister();
    }
}

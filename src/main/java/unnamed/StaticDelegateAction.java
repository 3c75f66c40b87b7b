package unnamed;

final class StaticDelegateAction implements Action {

    private final LoginScreen owner;

    StaticDelegateAction(LoginScreen t) {
        this.owner = t;
    }

    public final void run() {
        LoginScreen.submitLogin(this.owner);
    }
}

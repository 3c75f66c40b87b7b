package unnamed;

final class DelegateAction implements Action {

    private final LoginScreen owner;

    DelegateAction(LoginScreen t) {
        this.owner = t;
    }

    public final void run() {
        this.owner.onRegister();
    }
}

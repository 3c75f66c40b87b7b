package unnamed;

final class FinishAction implements Action {

    private final LoginScreen owner;

    FinishAction(LoginScreen t) {
        this.owner = t;
    }

    public final void run() {
        this.owner.showMenu();
    }
}

package unnamed;

/**
 * The login screen's "Menu" soft key.
 */
final class LoginMenuAction implements Action {

    private final LoginScreen owner;

    LoginMenuAction(LoginScreen owner) {
        this.owner = owner;
    }

    /**
     * Delegates to the login screen this key was created for.
     */
    public final void run() {
        this.owner.showMenu();
    }
}

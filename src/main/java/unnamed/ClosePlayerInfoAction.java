/*
 * Menu action that hides the PlayerInfoScreen it was built with whenever it runs.
 */
package unnamed;

final class ClosePlayerInfoAction implements Action {
    private final PlayerInfoScreen owner;
    
    ClosePlayerInfoAction(final PlayerInfoScreen owner) {
        this.owner = owner;
    }
    
    public final void run() {
        this.owner.hide();
    }
}

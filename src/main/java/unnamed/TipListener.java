package unnamed;

/**
 * Menu action that hides its owning player info screen.
 */
final class TipListener implements Action {
    private final PlayerInfoScreen owner;
    
    TipListener(final PlayerInfoScreen owner) {
        this.owner = owner;
    }
    
    public final void run() {
        this.owner.hide();
    }
}

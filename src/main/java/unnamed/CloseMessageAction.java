package unnamed;

/**
 * Menu action that closes its message screen and returns to the screen under it.
 */
final class CloseMessageAction implements Action {
    private final MessageScreen owner;

    CloseMessageAction(MessageScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // Hides only the message screen given at construction.
        this.owner.hide();
    }
}

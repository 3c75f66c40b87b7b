/*
 * When run, calls onCancel on the owning gate list screen.
 */
package unnamed;

final class ExitAction implements Action {
    private final GateListScreen owner;

    ExitAction(GateListScreen menu) {
        this.owner = menu;
    }

    public final void run() {
        this.owner.onCancel();
    }
}

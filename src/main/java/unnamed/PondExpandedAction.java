package unnamed;

import main.GameCanvas;

/**
 * OK to "Bạn đã mở rộng ao thành công": the pond gets its three new slots.
 */
final class PondExpandedAction implements Action {
    private final PondScreen owner;

    PondExpandedAction(PondScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // The slots grow first; only then does the dialog close.
        owner.growSlots();
        GameCanvas.closeDialog();
    }
}

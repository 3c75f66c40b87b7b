/*
 * Leaves the shop's quantity step, shows the pond screen again, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ReturnAction implements Action {
    private final PondScreen owner;

    ReturnAction(PondScreen ps) {
        this.owner = ps;
    }

    public final void run() {
        ShopScreen.getInstance().quantityStep = false;
        this.owner.show();
        GameCanvas.closeDialog();
    }
}

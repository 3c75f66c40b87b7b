package unnamed;

import main.GameCanvas;

final class CloseAction implements Action {
    CloseAction(RenewDecorAction renew) {
    }

    public final void run() {
        GameCanvas.closeDialog();
        ShopScreen.getInstance().quantityStep = false;
        ShopScreen.getInstance().sexChosen = false;
    }
}

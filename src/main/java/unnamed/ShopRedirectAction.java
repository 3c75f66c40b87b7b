package unnamed;

import main.GameCanvas;

final class ShopRedirectAction implements Action {
    private final CureAction owner;

    ShopRedirectAction(CureAction action) {
        this.owner = action;
    }

    /**
     * Sets the shop to start on tab 4, row 6, before opening the buy menu.
     */
    public final void run() {
        ShopScreen.getInstance().startRow = 6;
        ShopScreen.getInstance().startTab = 4;

        CureAction.getOwner(this.owner).openBuyMenu();

        GameCanvas.closeDialog();
    }
}

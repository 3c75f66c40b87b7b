package unnamed;

import main.GameCanvas;

final class ShopRedirectAction implements Action {
    private final CureAction owner;

    ShopRedirectAction(CureAction action) {
        this.owner = action;
    }

    /**
     * Sets the navigator target to 6/4 before opening the buy menu.
     */
    public final void run() {
        ScreenNavigator.getInstance().modeId = 6;
        ScreenNavigator.getInstance().mode = 4;

        CureAction.getOwner(this.owner).openBuyMenu();

        GameCanvas.closeDialog();
    }
}

package unnamed;

import main.GameCanvas;

final class ShopRedirectAction implements Action {
    private final CureAction owner;

    ShopRedirectAction(CureAction action) {
        this.owner = action;
    }

    /**
     * OK on "Bạn chưa có thuốc chữa bệnh": opens the shop on its groceries tab (4), at the
     * medicine's row (6).
     */
    public final void run() {
        ShopScreen.getInstance().startRow = 6;
        ShopScreen.getInstance().startTab = 4;

        CureAction.getOwner(this.owner).openBuyMenu();

        GameCanvas.closeDialog();
    }
}

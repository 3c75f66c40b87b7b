package unnamed;

import main.GameCanvas;

/**
 * "Vui lòng mua tại cửa hàng" when there is no food in stock: opens the shop on its food tab.
 */
final class OpenShopAction implements Action {
    private final ShowFoodMenuAction owner;

    OpenShopAction(ShowFoodMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        ShopScreen.getInstance().startTab = 3;
        ShowFoodMenuAction.getOwner(owner).openBuyMenu();
        GameCanvas.closeDialog();
    }
}

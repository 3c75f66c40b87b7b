package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Vui lòng mua tại cửa hàng" when there is no food in stock: opens the shop on its food
 * tab.
 */
final class ShopForFoodAction implements Action {
    private final ShowFoodMenuAction owner;

    ShopForFoodAction(ShowFoodMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        // Tab 3 is "Thức ăn" in the shop's tab names. ShopScreen.open resets startTab to 0 after
        // using it.
        ShopScreen.getInstance().startTab = 3;
        ShowFoodMenuAction.getOwner(owner).openBuyMenu();
        GameCanvas.closeDialog();
    }
}

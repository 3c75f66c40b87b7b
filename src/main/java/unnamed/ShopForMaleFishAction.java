package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Vui lòng mua tại cửa hàng" when no male fish is in stock: opens the shop on its fish tab.
 */
final class ShopForMaleFishAction implements Action {
    private final PondScreen pond;

    ShopForMaleFishAction(PondScreen pondscreen) {
        pond = pondscreen;
    }

    public final void run() {
        // ShopScreen.open reads startTab and then resets it to 0, so it is set before the shop
        // opens.
        ShopScreen.getInstance().startTab = 0;
        pond.openBuyMenu();
        GameCanvas.closeDialog();
    }
}

package unnamed;

/**
 * The shop's "Kho": closes the shop and opens the storage on the tab matching the shop's (the
 * storage has the female fish tab in front).
 */
final class OpenStorageFromShopAction implements Action {

    private final ShopScreen shop;

    OpenStorageFromShopAction(ShopScreen shop) {
        this.shop = shop;
    }

    public final void run() {
        shop.collapse();
        PondScreen.getInstance().openChooseMenu();
        // Shop tab n maps to storage tab n + 1. For example, shop tab 2 opens storage tab 3.
        StorageScreen.getInstance().selectTab(shop.tabIndex + 1);
    }
}

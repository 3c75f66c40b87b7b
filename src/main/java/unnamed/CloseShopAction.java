package unnamed;

/**
 * The shop's "Đóng": in the quantity step it goes back to the item list, otherwise it closes the
 * shop.
 */
final class CloseShopAction implements Action {

    private final ShopScreen shop;

    CloseShopAction(ShopScreen shop) {
        this.shop = shop;
    }

    public final void run() {
        if (shop.quantityStep) {
            shop.quantityStep = false;
            shop.sexChosen = false;
            // Leaving the quantity step resets the gender choice and restarts the quantity at 1
            // for the next item.
            shop.quantity = 1;
        } else {
            shop.collapse();
        }
    }
}

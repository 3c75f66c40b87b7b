package unnamed;

final class PondMenuShopAction implements Action {
    private final PondMenuAction menu;

    PondMenuShopAction(PondMenuAction menu) {
        this.menu = menu;
    }

    /**
     * "Cửa hàng" in the own pond's menu: opens the shop.
     */
    public final void run() {
        // The shop opens from the pond that owns the menu.
        PondMenuAction.getOwner(menu).openBuyMenu();
    }
}

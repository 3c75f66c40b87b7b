package unnamed;

/**
 * "Cửa hàng" in a friend's pond: opens the shop.
 */
final class GuestPondShopAction implements Action {
    private final GuestPondMenuAction owner;

    GuestPondShopAction(GuestPondMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        // Opens the buy menu on the object that the pond menu's getOwner returns.
        GuestPondMenuAction.getOwner(owner).openBuyMenu();
    }
}

package unnamed;

final class PondMenuSellAction implements Action {
    private final PondMenuAction menu;

    PondMenuSellAction(PondMenuAction menu) {
        this.menu = menu;
    }

    /**
     * "Bán" in the own pond's menu: starts choosing a fish to sell.
     */
    public final void run() {
        // Selling is started on the pond that owns the menu.
        PondMenuAction.getOwner(menu).startSelling();
    }
}

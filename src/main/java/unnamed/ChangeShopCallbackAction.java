package unnamed;

final class ChangeShopCallbackAction implements Action {
    private final PondMenuAction callback;

    ChangeShopCallbackAction(PondMenuAction shopmenucallback) {
        callback = shopmenucallback;
    }

    /**
     * Asks the callback's menu to refresh. The callback is held only for this.
     */
    public final void run() {
        PondMenuAction.getOwner(callback).openBuyMenu();
    }
}

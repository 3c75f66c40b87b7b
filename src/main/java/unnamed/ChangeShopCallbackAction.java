package unnamed;

final class ChangeShopCallbackAction implements Action {
    private final ShopMenuCallback callback;

    ChangeShopCallbackAction(ShopMenuCallback shopmenucallback) {
        callback = shopmenucallback;
    }

    /**
     * Asks the callback's menu to refresh. The callback is held only for this.
     */
    public final void run() {
        ShopMenuCallback.getMenu(callback).refresh();
    }
}

package unnamed;

final class ClearPanelAction implements Action {
    private final ShopMenuCallback callback;

    ClearPanelAction(ShopMenuCallback shopmenucallback) {
        callback = shopmenucallback;
    }

    /**
     * Resets the callback's menu; nothing else is cleared here.
     */
    public final void run() {
        ShopMenuCallback.getMenu(callback).reset();
    }
}

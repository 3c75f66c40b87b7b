package unnamed;

final class ClearPanelAction implements Action {
    private final PondMenuAction callback;

    ClearPanelAction(PondMenuAction shopmenucallback) {
        callback = shopmenucallback;
    }

    /**
     * Resets the callback's menu; nothing else is cleared here.
     */
    public final void run() {
        PondMenuAction.getOwner(callback).startSelling();
    }
}

package unnamed;

final class SellAction implements Action {
    private final ItemMenuAction owner;

    SellAction(ItemMenuAction action) {
        this.owner = action;
    }

    public final void run() {
        HomeMenuCallback.getScreen(ItemMenuAction.getOwner(this.owner)).sellFish();
    }
}

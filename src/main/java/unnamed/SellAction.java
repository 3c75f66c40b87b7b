package unnamed;

final class SellAction implements Action {
    private final ItemMenuAction owner;

    SellAction(ItemMenuAction action) {
        this.owner = action;
    }

    public final void run() {
        PondOptionsAction.getOwner(ItemMenuAction.getOwner(this.owner)).startSelling();
    }
}

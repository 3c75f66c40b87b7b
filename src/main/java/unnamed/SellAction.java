package unnamed;

final class SellAction implements Action {
    private final FishMenuAction owner;

    SellAction(FishMenuAction action) {
        this.owner = action;
    }

    public final void run() {
        PondOptionsAction.getOwner(FishMenuAction.getOwner(this.owner)).startSelling();
    }
}

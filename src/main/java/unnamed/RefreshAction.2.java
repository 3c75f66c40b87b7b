package unnamed;

final class RefreshAction implements Action {
    private final FarmMenuCallback owner;

    RefreshAction(FarmMenuCallback farm) {
        this.owner = farm;
    }

    public final void run() {
        FarmMenuCallback.getScreen(this.owner).refresh();
    }
}

package unnamed;

final class RefreshScreenAction implements Action {
    private final ShopMenuCallback owner;

    RefreshScreenAction(ShopMenuCallback screen) {
        this.owner = screen;
    }

    /**
     * Refreshes whichever screen the owner reports at run time.
     */
    public final void run() {
        ShopMenuCallback.getScreen(this.owner).refresh();
    }
}

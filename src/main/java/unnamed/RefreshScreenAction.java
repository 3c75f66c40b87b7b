package unnamed;

final class RefreshScreenAction implements Action {
    private final PondMenuAction owner;

    RefreshScreenAction(PondMenuAction screen) {
        this.owner = screen;
    }

    /**
     * Refreshes whichever screen the owner reports at run time.
     */
    public final void run() {
        PondMenuAction.getOwner(this.owner).startFeeding();
    }
}

package unnamed;

/**
 * "Chọn" → "Cho ăn": puts the pond in feeding mode.
 */
final class PondMenuFeedAction implements Action {
    private final PondMenuAction owner;

    PondMenuFeedAction(PondMenuAction menu) {
        this.owner = menu;
    }

    public final void run() {
        // Feeding mode belongs to the pond that owns the menu.
        PondMenuAction.getOwner(this.owner).startFeeding();
    }
}

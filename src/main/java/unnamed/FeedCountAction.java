package unnamed;

final class FeedCountAction implements Action {
    private final PondScreen owner;

    FeedCountAction(PondScreen screen) {
        this.owner = screen;
    }

    /**
     * "Số thức ăn" in feeding mode: opens the number pad for the food count. It always sets the
     * numpad flag to true and never toggles it back.
     */
    public final void run() {
        // Run only sets the flag; no count is sent from here.
        this.owner.numpadOpen = true;
    }
}

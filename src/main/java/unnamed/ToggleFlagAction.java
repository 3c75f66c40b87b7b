package unnamed;

final class ToggleFlagAction implements Action {
    private final PondScreen owner;

    ToggleFlagAction(PondScreen screen) {
        this.owner = screen;
    }

    /**
     * Always sets the numpad flag to true and never toggles it back.
     */
    public final void run() {
        this.owner.numpadOpen = true;
    }
}

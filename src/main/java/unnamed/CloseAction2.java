package unnamed;

final class CloseAction2 implements Action {
    private final RewardDialog owner;

    CloseAction2(RewardDialog dialog) {
        this.owner = dialog;
    }

    /**
     * Closes only the dialog given at construction, not whichever one is current.
     */
    public final void run() {
        this.owner.close();
    }
}

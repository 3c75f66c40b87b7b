/*
 * Closes the owning reward dialog when run; it keeps no other state.
 */
package unnamed;

final class CloseRewardDialogAction implements Action {
    private final RewardDialog owner;

    CloseRewardDialogAction(RewardDialog dialog) {
        this.owner = dialog;
    }

    public final void run() {
        this.owner.close();
    }
}

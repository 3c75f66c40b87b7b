package unnamed;

import main.GameCanvas;

/**
 * "Cứu trợ" in the daily task dialog: offers to have the task completed for its Xu price.
 */
final class DailyTaskRescueAction implements Action {
    private final int price;

    /**
     * The pond is not kept; only the price is stored for the confirmation.
     */
    DailyTaskRescueAction(PondScreen pond, int price) {
        this.price = price;
    }

    public final void run() {
        GameCanvas.showConfirm("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + this.price + " " + "Xu", new AutoCompleteAction(this));
    }

    /**
     * Lets AutoCompleteAction read the price that was shown.
     */
    static int getPrice(DailyTaskRescueAction action) {
        return action.price;
    }
}

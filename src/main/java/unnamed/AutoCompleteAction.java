package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Có" on the daily task rescue: pays the Xu and has the server complete the task.
 */
final class AutoCompleteAction implements Action {
    private final DailyTaskRescueAction owner;

    AutoCompleteAction(DailyTaskRescueAction owner) {
        this.owner = owner;
    }

    public final void run() {
        // Closed first, so the message or waiting box takes its place.
        GameCanvas.closeDialog();
        // The Xu balance is checked locally; an exact balance is enough.
        if (FishMidlet.myPlayerInfo.stats[1] < DailyTaskRescueAction.getPrice(this.owner)) {
            GameCanvas.showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 Xu");
        } else {
            PacketSender.getInstance().sendCompleteDailyTask();
            GameCanvas.showWaiting("Xin ch\u1edd");
        }
    }
}

package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * OK to "Nhận nhiệm vụ thành công", the reply to accepting the daily task.
 */
final class TaskAcceptedAction implements Action {
    private final int gold;
    private final int xu;
    private final PondScreen pond;

    /**
     * gold and xu are the balances from the reply. With 500 gold held and 800 in the reply, 300 is
     * added.
     */
    TaskAcceptedAction(PondScreen scr, int gold, int xu) {
        this.pond = scr;
        this.gold = gold;
        this.xu = xu;
    }

    public final void run() {
        // The reply carries the new balances; addMoney moves them there and rebuilds the labels.
        FishMidlet.myPlayerInfo.addMoney(this.gold - FishMidlet.myPlayerInfo.stats[0], 0);
        FishMidlet.myPlayerInfo.addMoney(this.xu - FishMidlet.myPlayerInfo.stats[1], 1);
        // The task is taken, so the daily task dialog loses its "Nhận nhiệm vụ" key.
        RewardDialog.getInstance().rightCommand = null;
        // The dialog closes only after its key has been removed.
        GameCanvas.closeDialog();
    }
}

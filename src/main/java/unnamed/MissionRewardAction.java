package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "OK" of the mission-complete box: the reward it listed (Gold, Xu, experience) is credited, then
 * the box closes.
 */
final class MissionRewardAction implements Action {
    private final int gold;
    private final int xu;
    private final int exp;

    MissionRewardAction(PondScreen owner, short gold, short xu, short exp) {
        this.gold = gold;
        this.xu = xu;
        this.exp = exp;
    }

    public final void run() {
        GameCanvas.closeDialog();
        // The second argument picks the currency: 0 Gold, 1 Xu, matching stats[0] and stats[1].
        FishMidlet.myPlayerInfo.addPending(gold, 0);
        FishMidlet.myPlayerInfo.addPending(xu, 1);
        FishMidlet.myPlayerInfo.exp += exp;
        // Experience is added before the check, so one reward can raise the level. The message
        // shows the new level.
        if (FishMidlet.myPlayerInfo.updateLevel()) {
            GameCanvas.showMessage("Chúc mừng bạn đã được lên cấp " + FishMidlet.myPlayerInfo.getLevel());
        }
        // Progress is refreshed whether or not the level changed.
        FishMidlet.myPlayerInfo.updateProgress();
    }
}

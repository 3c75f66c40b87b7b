package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class ConfirmPurchaseAction implements Action {
    private final int gold;
    private final int xu;
    private final PondScreen pond;

    ConfirmPurchaseAction(PondScreen scr, int gold, int xu) {
        this.pond = scr;
        this.gold = gold;
        this.xu = xu;
    }

    public final void run() {
        FishMidlet.m_myPlayerInfo.setMoney(this.gold, 0);
        FishMidlet.m_myPlayerInfo.setMoney(this.xu, 1);
        RewardDialog.getInstance().reward = null;
        RewardDialog.getInstance().returnTarget = PondScreen.getReturnTarget(this.pond);
        GameCanvas.closeDialog();
    }
}

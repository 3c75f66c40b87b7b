package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Có" on the Xu cost of selling all fish: asks the server to sell them (-19 with 1) if the player
 * has the Xu.
 */
final class SellAllConfirmAction implements Action {
    private final int xuCost;

    /**
     * The pond argument is not used.
     */
    SellAllConfirmAction(PondScreen pond, int xuCost) {
        this.xuCost = xuCost;
    }

    public final void run() {
        // Equal Xu is enough; only a cost above stats[1] is refused.
        if (this.xuCost > FishMidlet.myPlayerInfo.stats[1]) {
            GameCanvas.showMessage("Bạn không đủ Xu");
        } else {
            // Mode 1 is the paid sell.
            PacketSender.getInstance().sendHarvestAll(1);
        }
    }
}

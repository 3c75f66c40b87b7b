package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class BuyXuAction implements Action {
    private final int price;

    BuyXuAction(PondScreen ps, int i) {
        this.price = i;
    }

    public final void run() {
        if (this.price > ((PlayerInfo) FishMidlet.m_myPlayerInfo).stats[1]) {
            GameCanvas.showMessage("Bạn không đủ Xu");
        } else {
            PacketSender.getInstance().sendHarvestAll(1);
        }
    }
}

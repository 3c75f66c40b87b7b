package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class MedicineBuyAction implements Action {
    private final int gold;
    private final int xu;
    private final PondScreen pond;

    MedicineBuyAction(PondScreen scr, int gold, int xu) {
        this.pond = scr;
        this.gold = gold;
        this.xu = xu;
    }

    public final void run() {
        // Look up the medicine stack (grocery id 7) in the inventory
        IconPanel medicine = new IconPanel();
        IconPanel item;
        for (int i = 0; i < ItemFactory.getInstance().groceryStock.size(); i++) {
            if ((item = (IconPanel) ItemFactory.getInstance().groceryStock.elementAt(i)).id == 7) {
                medicine = item;
                break;
            }
        }

        if (this.gold > medicine.count) {
            GameCanvas.showConfirm("Bạn không đủ thuốc chữa bệnh, mời bạn vào cửa hàng để mua", new ShopForMedicineAction(this));
        } else if (this.xu > ((PlayerInfo) FishMidlet.m_myPlayerInfo).stats[1]) {
            GameCanvas.showMessage("Bạn không đủ Xu");
        } else {
            PacketSender.getInstance().sendCureAll(1);
        }
    }

    static PondScreen getPond(MedicineBuyAction action) {
        return action.pond;
    }
}

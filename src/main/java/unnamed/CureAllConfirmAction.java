package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Có" on the cost of curing all fish: the medicine count must be in stock and the Xu in hand,
 * then the server is asked to cure them.
 */
final class CureAllConfirmAction implements Action {
    private final int medicineCount;
    private final int xu;
    private final PondScreen pond;

    CureAllConfirmAction(PondScreen pond, int medicineCount, int xu) {
        this.pond = pond;
        this.medicineCount = medicineCount;
        this.xu = xu;
    }

    public final void run() {
        // Look up the medicine stack (grocery id 7) in the inventory
        GroceryItem medicine = new GroceryItem();
        // With no id 7 stack in stock, the check runs against the new GroceryItem's own count.
        GroceryItem item;
        for (int i = 0; i < ItemFactory.getInstance().groceryStock.size(); i++) {
            if ((item = (GroceryItem) ItemFactory.getInstance().groceryStock.elementAt(i)).id == 7) {
                medicine = item;
                break;
            }
        }

        // Medicine is checked before Xu, so a player short of both is offered the shop first.
        if (this.medicineCount > medicine.count) {
            GameCanvas.showConfirm("Bạn không đủ thuốc chữa bệnh, mời bạn vào cửa hàng để mua", new ShopForMedicineAction(this));
        } else if (this.xu > FishMidlet.myPlayerInfo.stats[1]) {
            GameCanvas.showMessage("Bạn không đủ Xu");
        } else {
            // Both checks passed; the cure itself is left to the server.
            PacketSender.getInstance().sendCureAll(1);
        }
    }

    /**
     * Static accessor for actions built from this one, such as the shop offer.
     */
    static PondScreen getPond(CureAllConfirmAction action) {
        return action.pond;
    }
}

package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Gold" in the buy dialog: buys the item paying in Gold (BuyItemWithXuAction pays in Xu).
 */
final class BuyItemWithGoldAction implements Action {
 /**
  * The pond is not stored; only the quantity and the item are kept.
  */
 BuyItemWithGoldAction(PondScreen pond, short quantity, InfoItem item) {
         this.quantity = quantity;
         this.item = item;
     }

 public final void run() {
         // Checked first, so the cost comparison only runs with a quantity of at least 1.
         if (this.quantity <= 0) {
         	GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
         } else if (FishMidlet.myPlayerInfo.stats[0] < this.item.stats[0] * this.quantity) {
         	GameCanvas.showMessage("Không đủ tiền");
             // Not enough money keeps the dialog open but still resets the quantity to 1.
             ShopScreen.getInstance().quantity = 1;
         } else {
             // The final 0 selects payment in Gold; the Xu action sends 1 with the same other
             // arguments.
             PacketSender.getInstance().sendBuyItem(this.item.kind, this.item.id, this.quantity, 0);
             GameCanvas.closeDialog();
             // A successful purchase clears both shop flags and sets the quantity back to 1.
             ShopScreen.getInstance().sexChosen = false;
             ShopScreen.getInstance().quantityStep = false;
             ShopScreen.getInstance().quantity = 1;
         }
     }

 private final InfoItem item;
 private final short quantity;
}

package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class BuyItemAction implements Action {
 /**
  * The pond is not stored; only the count and the item are kept.
  */
 BuyItemAction(PondScreen pond, short n, Item2 purchase) {
         this.count = n;
         this.item = purchase;
     }

 public final void run() {
         if (this.count <= 0) {
         	GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
         } else if (FishMidlet.m_myPlayerInfo.stats[0] < this.item.stats[0] * this.count) {
         	GameCanvas.showMessage("Không đủ tiền");
             // Not enough money keeps the dialog open but still resets the quantity to 1.
             ShopScreen.getInstance().quantity = 1;
         } else {
             PacketSender.getInstance().sendBuyItem(this.item.kind, this.item.id, this.count, 0);
             GameCanvas.closeDialog();
             ShopScreen.getInstance().sexChosen = false;
             ShopScreen.getInstance().quantityStep = false;
             ShopScreen.getInstance().quantity = 1;
         }
     }

 private final Item2 item;
 private final short count;
}

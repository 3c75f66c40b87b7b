package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class PayTaskWithGoldAction implements Action {
   private final ShopData owner;

   PayTaskWithGoldAction(ShopData owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.closeDialog();
      if (FishMidlet.m_myPlayerInfo.stats[0] < ShopData.getBuyPrice(this.owner)) {
         GameCanvas.showMessage("Không đủ tiền");
      } else {
         PacketSender.getInstance().sendAcceptDailyTask();
      }
   }
}

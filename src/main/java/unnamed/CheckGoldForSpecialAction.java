package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class CheckGoldForSpecialAction implements Action {
   private final ShopData owner;

   CheckGoldForSpecialAction(ShopData owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.closeDialog();
      if (FishMidlet.m_myPlayerInfo.stats[1] < ShopData.getSpecialPrice(this.owner)) {
         GameCanvas.showMessage("Không đủ tiền");
      } else {
         PacketSender.getInstance().sendSignalD();
      }
   }
}

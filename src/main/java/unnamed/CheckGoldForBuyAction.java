package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class CheckGoldForBuyAction implements Action {
   private final ShopData owner;

   CheckGoldForBuyAction(ShopData owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.closeDialog();
      if (((PlayerInfo) FishMidlet.m_myPlayerInfo).amounts[0] < ShopData.getBuyPrice(this.owner)) {
         GameCanvas.showMessage("Không đủ tiền");
      } else {
         PacketSender.getInstance().sendSignalD();
      }
   }
}

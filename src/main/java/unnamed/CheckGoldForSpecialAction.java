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
      if (((PlayerInfo) FishMidlet.m_myPlayerInfo).amounts[1] < ShopData.getSpecialPrice(this.owner)) {
         GameCanvas.showMessage("Không đủ tiền");
      } else {
         PacketSender.getInstance().sendSignalD();
      }
   }
}

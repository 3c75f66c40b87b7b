/*
 * Closes the dialog first, then accepts the daily task only if stats[1] covers the owner's xu
 * price, otherwise showing a not-enough-money message.
 */
package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class PayTaskWithXuAction implements Action {
   private final AcceptTaskAction owner;

   PayTaskWithXuAction(AcceptTaskAction owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.closeDialog();
      if (FishMidlet.myPlayerInfo.stats[1] < AcceptTaskAction.getXuPrice(this.owner)) {
         GameCanvas.showMessage("Không đủ tiền");
      } else {
         PacketSender.getInstance().sendAcceptDailyTask();
      }
   }
}

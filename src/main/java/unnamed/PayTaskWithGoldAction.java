/*
 * Closes the dialog first, then accepts the daily task only if stats[0] covers the owner's gold
 * price, otherwise showing a not-enough-money message.
 */
package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class PayTaskWithGoldAction implements Action {
   private final AcceptTaskAction owner;

   PayTaskWithGoldAction(AcceptTaskAction owner) {
      this.owner = owner;
   }

   public final void run() {
      GameCanvas.closeDialog();
      if (FishMidlet.myPlayerInfo.stats[0] < AcceptTaskAction.getGoldPrice(this.owner)) {
         GameCanvas.showMessage("Không đủ tiền");
      } else {
         PacketSender.getInstance().sendAcceptDailyTask();
      }
   }
}

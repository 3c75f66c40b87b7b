package unnamed;

import main.GameCanvas;

/**
 * Sends the stored name with a zero byte, then returns to the previous screen.
 */
final class ScreenOpenAction implements Action {
   private final String targetName;

   ScreenOpenAction(BasePacketHandler handler, String targetName) {
      this.targetName = targetName;
   }

   public final void run() {
      PacketSender.getInstance().sendInviteAnswer(this.targetName, (byte)0);
      GameCanvas.closeDialog();
   }
}

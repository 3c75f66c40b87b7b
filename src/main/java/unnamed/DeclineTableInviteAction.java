package unnamed;

import main.GameCanvas;

/**
 * "Không" to an invitation to a table: tells the inviter no and closes the question.
 */
final class DeclineTableInviteAction implements Action {
   private final String inviterName;

   DeclineTableInviteAction(BasePacketHandler handler, String inviterName) {
      this.inviterName = inviterName;
   }

   public final void run() {
      // The answer goes out before the question closes; the inviter is identified by name.
      PacketSender.getInstance().sendInviteAnswer(this.inviterName, (byte)0);
      GameCanvas.closeDialog();
   }
}

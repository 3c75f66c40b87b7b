package unnamed;

final class WaitRequestCallback implements Action {
   WaitRequestCallback(MenuAction menu) {
   }

   public final void perform() {
      main.GameCanvas.showWait("Xin chờ");
      // Sends -1 through sendByteO after putting up the wait message.
      PacketSender.getInstance().sendByteO(-1);
   }
}

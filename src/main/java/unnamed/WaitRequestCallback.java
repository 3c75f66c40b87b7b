package unnamed;

final class WaitRequestCallback implements Action {
   WaitRequestCallback(LobbyMenuAction menu) {
   }

   public final void run() {
      main.GameCanvas.showWaiting("Xin chờ");
      // Sends -1 through sendFindTable after putting up the wait message.
      PacketSender.getInstance().sendFindTable(-1);
   }
}

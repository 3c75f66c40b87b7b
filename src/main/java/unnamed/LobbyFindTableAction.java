package unnamed;

/**
 * The lobby menu's "Tìm bàn chơi": asks for a free table in the current gate (-1).
 */
final class LobbyFindTableAction implements Action {
   /**
    * The menu argument is not kept; this action holds no state.
    */
   LobbyFindTableAction(LobbyMenuAction menu) {
   }

   public final void run() {
      main.GameCanvas.showWaiting("Xin chờ");
      // Sends -1 through sendFindTable after putting up the wait message.
      PacketSender.getInstance().sendFindTable(-1);
   }
}

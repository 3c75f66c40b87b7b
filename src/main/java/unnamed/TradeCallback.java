package unnamed;

/**
 * Menu action that moves the player to another table.
 */
final class TradeCallback implements Action {
   private final SocialMenuAction owner;

   TradeCallback(SocialMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      // Leaving a running game counts as a loss, so ask first.
      if (SocialMenuAction.getGame(this.owner).playing) {
         main.GameCanvas.showConfirm("Nếu chuyển sang bàn khác bạn sẽ bị xử thua. Bạn có muốn chuyển?", new SwitchTableConfirmAction(this));
      } else {
         // When not playing, it marks the switch, shows the wait message, then sends the current
         // tableId.
         SocialMenuAction.getGame(this.owner).switchingTable = true;
         main.GameCanvas.showWaiting("Xin chờ");
         PacketSender.getInstance().sendByteO(SocialMenuAction.getGame(this.owner).tableId);
      }
   }

   static SocialMenuAction getOwner(TradeCallback callback) {
      return callback.owner;
   }
}

package unnamed;

/**
 * The guest's "Tìm bàn chơi": moves the player to another table.
 */
final class TradeCallback implements Action {
   private final SocialMenuAction owner;

   TradeCallback(SocialMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      // Leaving a running game counts as a loss, so ask first.
      if (SocialMenuAction.getRoom(this.owner).started) {
         main.GameCanvas.showConfirm("Nếu chuyển sang bàn khác bạn sẽ bị xử thua. Bạn có muốn chuyển?", new SwitchTableConfirmAction(this));
      } else {
         // When not playing, it marks the switch, shows the wait message, then asks for a table
         // in the room's gate.
         SocialMenuAction.getRoom(this.owner).loaded = true;
         main.GameCanvas.showWaiting("Xin chờ");
         PacketSender.getInstance().sendByteO(SocialMenuAction.getRoom(this.owner).zoneX);
      }
   }

   static SocialMenuAction getOwner(TradeCallback callback) {
      return callback.owner;
   }
}

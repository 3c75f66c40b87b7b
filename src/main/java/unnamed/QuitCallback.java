package unnamed;

final class QuitCallback implements Action {
   private final SocialMenuAction owner;

   QuitCallback(SocialMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      // Quitting a running game counts as a loss, so ask first.
      if (SocialMenuAction.getRoom(this.owner).started) {
         main.GameCanvas.showConfirm("Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát", new QuitConfirmAction(SocialMenuAction.getRoom(this.owner)));
      } else {
         // Outside a running game, the player leaves at once with no confirmation.
         GameExit.leave(SocialMenuAction.getRoom(this.owner));
      }
   }

   static SocialMenuAction getOwner(QuitCallback callback) {
      return callback.owner;
   }
}

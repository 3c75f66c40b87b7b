package unnamed;

final class ResetDialogAction implements Action {
   private final SocialMenuAction owner;

   ResetDialogAction(SocialMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      SocialMenuAction.getRoom(this.owner).locked = true;
      SocialMenuAction.getRoom(this.owner).paused = false;
      SocialMenuAction.getRoom(this.owner).leftCommand = new MenuItem("Đóng", new CloseGuestSeatInfoAction(this));
      SocialMenuAction.getRoom(this.owner).rightCommand = null;
      SocialMenuAction.getRoom(this.owner).centerCommand = null;
   }

   static SocialMenuAction getOwner(ResetDialogAction action) {
      return action.owner;
   }
}

package unnamed;

final class ResetDialogAction implements Action {
   private final SocialMenuAction owner;

   ResetDialogAction(SocialMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      SocialMenuAction.getInstance(this.owner).visible = true;
      SocialMenuAction.getInstance(this.owner).expanded = false;
      SocialMenuAction.getInstance(this.owner).leftItem = new MenuItem("Đóng", new ClearSelectionAction(this));
      SocialMenuAction.getInstance(this.owner).menuItem = null;
      SocialMenuAction.getInstance(this.owner).focusedField = null;
   }

   static SocialMenuAction getOwner(ResetDialogAction action) {
      return action.owner;
   }
}

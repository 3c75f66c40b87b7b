package unnamed;

/**
 * The guest's "Thông tin": shows the seat panel, with "Đóng" on the left and the other two soft
 * keys empty.
 */
final class GuestSeatInfoAction implements Action {
   private final GuestRoomMenuAction owner;

   GuestSeatInfoAction(GuestRoomMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      // As in the host's version, locked keeps these soft keys while the panel is open; this
      // version also clears paused.
      GuestRoomMenuAction.getRoom(this.owner).locked = true;
      GuestRoomMenuAction.getRoom(this.owner).paused = false;
      GuestRoomMenuAction.getRoom(this.owner).leftCommand = new MenuItem("Đóng", new CloseGuestSeatInfoAction(this));
      GuestRoomMenuAction.getRoom(this.owner).rightCommand = null;
      GuestRoomMenuAction.getRoom(this.owner).centerCommand = null;
   }

   /**
    * Lets code holding this action reach the menu and its room.
    */
   static GuestRoomMenuAction getOwner(GuestSeatInfoAction action) {
      return action.owner;
   }
}

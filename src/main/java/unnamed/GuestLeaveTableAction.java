/*
 * Leaves the guest's table. During a running game it first asks for confirmation through
 * QuitConfirmAction; otherwise GameExit.leave clears the started flag and requests room entry at
 * once.
 */
package unnamed;

final class GuestLeaveTableAction implements Action {
   private final GuestRoomMenuAction owner;

   GuestLeaveTableAction(GuestRoomMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      // Quitting a running game counts as a loss, so ask first.
      if (GuestRoomMenuAction.getRoom(this.owner).started) {
         main.GameCanvas.showConfirm("Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát", new QuitConfirmAction(GuestRoomMenuAction.getRoom(this.owner)));
      } else {
         GameExit.leave(GuestRoomMenuAction.getRoom(this.owner));
      }
   }

   /**
    * Static accessor that gives other classes the guest menu action this one was built with.
    */
   static GuestRoomMenuAction getOwner(GuestLeaveTableAction action) {
      return action.owner;
   }
}

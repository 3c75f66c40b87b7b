package unnamed;

/**
 * The guest's "Tìm bàn chơi": moves the player to another table.
 */
final class GuestFindTableAction implements Action {
   private final GuestRoomMenuAction owner;

   GuestFindTableAction(GuestRoomMenuAction owner) {
      this.owner = owner;
   }

   /**
    * The room is read again at each step, so its state when the entry is chosen decides the
    * branch.
    */
   public final void run() {
      // Leaving a running game counts as a loss, so ask first.
      if (GuestRoomMenuAction.getRoom(this.owner).started) {
         main.GameCanvas.showConfirm("Nếu chuyển sang bàn khác bạn sẽ bị xử thua. Bạn có muốn chuyển?", new SwitchTableConfirmAction(this));
      } else {
         // When not playing, it marks the switch, shows the wait message, then asks for a table
         // in the room's gate.
         GuestRoomMenuAction.getRoom(this.owner).loaded = true;
         main.GameCanvas.showWaiting("Xin chờ");
         PacketSender.getInstance().sendFindTable(GuestRoomMenuAction.getRoom(this.owner).zoneId);
      }
   }

   /**
    * Static accessor so code holding this action can reach the owning menu and its room.
    */
   static GuestRoomMenuAction getOwner(GuestFindTableAction action) {
      return action.owner;
   }
}

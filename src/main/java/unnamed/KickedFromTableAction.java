package unnamed;

/**
 * OK on "Bạn đã bị đuổi khỏi bàn chơi": the kicked player goes back to the table list; the
 * constructor argument is ignored.
 */
final class KickedFromTableAction implements Action {
   KickedFromTableAction(BasePacketHandler handler) {
   }

   public final void run() {
      // Leaves whatever room BasePacketHandler.currentRoom holds at the moment OK is pressed.
      GameExit.leave(BasePacketHandler.currentRoom);
   }
}

package unnamed;

/**
 * "Thoát" on the table list: asks for the gate list again.
 */
final class BackToGatesAction implements Action {
   /**
    * The owner is not used by run.
    */
   private final TableListScreen owner;

   BackToGatesAction(TableListScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      PacketSender.getInstance().sendZoneListRequest();
      // Asks for a collection once the table list is left.
      System.gc();
   }
}

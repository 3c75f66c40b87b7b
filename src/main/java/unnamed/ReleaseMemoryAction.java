package unnamed;

final class ReleaseMemoryAction implements Action {
   private final TableListScreen owner;

   ReleaseMemoryAction(TableListScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      PacketSender.getInstance().sendZoneListRequest();
      System.gc();
   }
}

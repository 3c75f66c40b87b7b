package unnamed;

final class ReleaseMemoryAction implements Action {
   private final ItemScreen owner;

   ReleaseMemoryAction(ItemScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      PacketSender.getInstance().sendSignalJ();
      System.gc();
   }
}

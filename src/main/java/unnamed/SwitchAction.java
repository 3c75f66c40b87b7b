package unnamed;

/**
 * Sends the shared handler's current target name when run; the constructor argument is ignored.
 */
final class SwitchAction implements Action {
   SwitchAction(BasePacketHandler handler) {
   }

   public final void run() {
      PacketSender.getInstance().sendString(BasePacketHandler.instance.targetName);
   }
}

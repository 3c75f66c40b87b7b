package unnamed;

/**
 * Menu action that sends a single byte request with value 2; the menu argument is ignored.
 */
final class OpenMenuTwo implements Action {
  OpenMenuTwo(ShopMenuAction menu) {
  }

  public final void run() {
    PacketSender.getInstance().sendByteN(2);
  }
}

package unnamed;

/**
 * Menu action that sends a single byte request with value 1; the constructor's menu argument is
 * ignored.
 */
final class OpenMenuOne implements Action {
  OpenMenuOne(ShopMenuAction menu) {
  }

  public final void run() {
    PacketSender.getInstance().sendByteN(1);
  }
}

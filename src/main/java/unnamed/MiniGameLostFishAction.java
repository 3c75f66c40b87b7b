package unnamed;

/**
 * "Game mini" → "Tìm cá thất lạc": switches the lobby to that game (-67 mode 1), as
 * FindLostFishAction does from the other menus. The menu argument is not used.
 */
final class MiniGameLostFishAction implements Action {
  MiniGameLostFishAction(MiniGameMenuAction menu) {
  }

  public final void run() {
    // Game number 1 is the lost fish game, matching case 1 of the guide.
    PacketSender.getInstance().sendMiniGameRequest(1);
  }
}

package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Về nhà" in a friend's pond: asks for the player's own pond.
 */
final class FriendPondGoHomeAction implements Action {
  private final FriendPondOptionsAction owner;

  FriendPondGoHomeAction(FriendPondOptionsAction owner) {
    this.owner = owner;
  }

  /**
   * The friend whose pond was shown is cleared and the right soft key becomes the own pond's
   * options menu.
   */
  public final void run() {
    GameCanvas.pondScreen.visitedPlayer = null;
    // The own pond's menu is put on the right soft key before the request goes out.
    GameCanvas.pondScreen.rightCommand = FriendPondOptionsAction.getOwner(owner)
        .optionsMenu;
    GameCanvas.showWaiting("Xin chờ");
    // Request carries the local player's id; the wait message stays until a reply arrives.
    PacketSender.getInstance().sendPondRequest(FishMidlet.myPlayerInfo.id);
  }
}

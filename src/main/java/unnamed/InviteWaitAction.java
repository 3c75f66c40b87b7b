package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class InviteWaitAction implements Action {
  private final FriendPondOptionsAction pending;

  InviteWaitAction(FriendPondOptionsAction pending) {
    this.pending = pending;
  }

  /**
   * The side panel is cleared before the secondary menu replaces the current menu.
   */
  public final void run() {
    GameCanvas.pondScreen.visitedPlayer = null;
    GameCanvas.pondScreen.rightCommand = FriendPondOptionsAction.getOwner(pending)
        .optionsMenu;
    GameCanvas.showWaiting("Xin chờ");
    // Request carries the local player's id; the wait message stays until a reply arrives.
    PacketSender.getInstance().sendPondRequest(FishMidlet.m_myPlayerInfo.id);
  }
}

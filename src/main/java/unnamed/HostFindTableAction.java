package unnamed;

import main.GameCanvas;

/**
 * The host's "Tìm bàn chơi": shows the wait message, then asks for a table in the room's gate.
 */
final class HostFindTableAction implements Action {
  private final HostRoomMenuAction menu;

  HostFindTableAction(HostRoomMenuAction menu) {
    this.menu = menu;
  }

  /**
   * Unlike the guest's version, no game-in-progress check is made before the search.
   */
  public final void run() {
    GameCanvas.showWaiting("Xin chờ");
    PacketSender.getInstance().sendFindTable(HostRoomMenuAction.getRoom(this.menu).zoneId);
  }
}

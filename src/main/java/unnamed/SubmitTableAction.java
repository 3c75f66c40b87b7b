package unnamed;

import main.GameCanvas;

/**
 * Shows a wait message and then sends the owner's zoneX.
 */
final class SubmitTableAction implements Action {
  private final HostRoomMenuAction table;

  SubmitTableAction(HostRoomMenuAction table) {
    this.table = table;
  }

  public final void run() {
    GameCanvas.showWaiting("Xin chờ");
    PacketSender.getInstance().sendByteO(HostRoomMenuAction.getRoom(this.table).zoneX);
  }
}

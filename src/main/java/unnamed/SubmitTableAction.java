package unnamed;

import main.GameCanvas;

/**
 * Shows a wait message and then sends the owner's zoneX.
 */
final class SubmitTableAction implements Action {
  private final MainMenuAction table;

  SubmitTableAction(MainMenuAction table) {
    this.table = table;
  }

  public final void run() {
    GameCanvas.showWaiting("Xin chờ");
    PacketSender.getInstance().sendByteO(MainMenuAction.getRoom(this.table).zoneX);
  }
}

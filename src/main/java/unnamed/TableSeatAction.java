package unnamed;

import main.GameCanvas;

final class TableSeatAction implements Action {
  private final HostRoomMenuAction table;

  TableSeatAction(HostRoomMenuAction table) {
    this.table = table;
  }

  public final void run() {
    // Inviting is refused once the occupied seat count reaches the owner's seat capacity.
    if (RoomScreen.accessCountSeats(HostRoomMenuAction.getRoom(this.table)) >= HostRoomMenuAction.getRoom(this.table).seatCount) {
      GameCanvas.showMessage("Bàn chơi đã đầy, không thể mời thêm");
    } else {
      // Sends the owner's zone coordinates; only reached while a seat remains free.
      PacketSender.getInstance().sendByteD(HostRoomMenuAction.getRoom(this.table).zoneX,
          HostRoomMenuAction.getRoom(this.table).zoneY);
    }
  }
}

package unnamed;

import main.GameCanvas;

/**
 * The host's "Mời": asks the server for players to invite, unless every seat is taken.
 */
final class HostInviteAction implements Action {
  private final HostRoomMenuAction menu;

  HostInviteAction(HostRoomMenuAction menu) {
    this.menu = menu;
  }

  public final void run() {
    // Inviting is refused once the occupied seat count reaches the owner's seat capacity.
    if (RoomScreen.accessCountSeats(HostRoomMenuAction.getRoom(this.menu)) >= HostRoomMenuAction.getRoom(this.menu).seatCount) {
      GameCanvas.showMessage("Bàn chơi đã đầy, không thể mời thêm");
    } else {
      // Sends the room's zone and table ids; only reached while a seat remains free.
      PacketSender.getInstance().sendInviteListRequest(HostRoomMenuAction.getRoom(this.menu).zoneId,
          HostRoomMenuAction.getRoom(this.menu).tableId);
    }
  }
}

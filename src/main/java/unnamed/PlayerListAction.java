package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class PlayerListAction implements Action {
  private final HostRoomMenuAction table;

  PlayerListAction(HostRoomMenuAction table) {
    this.table = table;
  }

  public final void run() {
    Vector vector = new Vector();

    // Lists every occupied seat (id not -1) except the one matching currentSeat.
    for (int i = 0; i < HostRoomMenuAction.getRoom(this.table).seats.length; ++i) {
      int playerId;
      if ((playerId = HostRoomMenuAction.getRoom(this.table).seats[i].id) != -1
          && playerId != HostRoomMenuAction.getRoom(this.table).currentSeat) {
        vector.addElement(new MenuItem(HostRoomMenuAction.getRoom(this.table).seats[i].name,
            new SlotAction(this, playerId)));
      }
    }

    // An empty list is never shown; a message is displayed instead.
    if (vector.size() > 0) {
      GameCanvas.menu.showList(vector, 0);
    } else {
      GameCanvas.showMessage("Không có người chơi");
    }
  }

  static HostRoomMenuAction getTable(PlayerListAction action) {
    return action.table;
  }
}

package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The host's "Đuổi": lists the seated players; choosing one asks the server to kick them.
 */
final class KickPlayerListAction implements Action {
  private final HostRoomMenuAction menu;

  KickPlayerListAction(HostRoomMenuAction menu) {
    this.menu = menu;
  }

  public final void run() {
    Vector items = new Vector();

    // Lists every occupied seat (id not -1) except the one matching hostId.
    for (int i = 0; i < HostRoomMenuAction.getRoom(this.menu).seats.length; ++i) {
      // Every seat entry must be non-null, because only id -1 marks an empty seat here.
      int playerId;
      if ((playerId = HostRoomMenuAction.getRoom(this.menu).seats[i].id) != -1
          && playerId != HostRoomMenuAction.getRoom(this.menu).hostId) {
        items.addElement(new MenuItem(HostRoomMenuAction.getRoom(this.menu).seats[i].name,
            new KickPlayerAction(this, playerId)));
      }
    }

    // An empty list is never shown; a message is displayed instead.
    if (items.size() > 0) {
      GameCanvas.menu.showList(items, 0);
    } else {
      GameCanvas.showMessage("Không có người chơi");
    }
  }

  /**
   * Lets KickPlayerAction reach the room through the host menu.
   */
  static HostRoomMenuAction getMenu(KickPlayerListAction action) {
    return action.menu;
  }
}

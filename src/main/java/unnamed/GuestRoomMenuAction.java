/*
 * Each of the five entries gets an action built with this object, which hands out the room it was
 * given through the static getRoom; GuestSeatInfoAction, for one, sets that room's soft keys this
 * way.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The guest's room menu, opened at selection 0; the entries show in the order they are added.
 */
final class GuestRoomMenuAction implements Action {
 GuestRoomMenuAction(RoomScreen room) {
         this.room = room;
     }

    public final void run() {
        Vector menu = new Vector();
        menu.addElement(new MenuItem("Tin nh\u1eafn", new OpenMessagesAction(this)));
        menu.addElement(new MenuItem("Th\u00f4ng tin", new GuestSeatInfoAction(this)));
        menu.addElement(new MenuItem("K\u1ebft b\u1ea1n", new GuestFriendInviteListAction(this)));
        menu.addElement(new MenuItem("T\u00ecm b\u00e0n ch\u01a1i", new GuestFindTableAction(this)));
        menu.addElement(new MenuItem("R\u1eddi b\u00e0n", new GuestLeaveTableAction(this)));
        GameCanvas.menu.showList(menu, 0);
    }

 /**
  * Static, so the entry actions, which hold only this object, can read its private room.
  */
 static RoomScreen getRoom(GuestRoomMenuAction action) {
  return action.room;
 }

 private final RoomScreen room;
}

package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The host's room menu, opened at selection 0. The order of entries is the order shown, and each sub-action
 * gets this object so it can reach the room through getRoom.
 */
final class HostRoomMenuAction implements Action {
 /**
  * Fixes the room for this menu and for all of its sub-actions.
  */
 HostRoomMenuAction(RoomScreen room) {
         this.room = room;
     }

    public final void run() {
        Vector menu = new Vector();
        // The host menu uses ShowMessagesAction here, where the guest menu uses
        // OpenMessagesAction.
        menu.addElement(new MenuItem("Tin nh\u1eafn", new ShowMessagesAction(this)));
        menu.addElement(new MenuItem("Th\u00f4ng tin", new HostSeatInfoAction(this)));
        // Only the host menu has "Mời" and "Đuổi"; its other entries match the guest menu.
        menu.addElement(new MenuItem("M\u1eddi", new HostInviteAction(this)));
        menu.addElement(new MenuItem("K\u1ebft b\u1ea1n", new HostFriendInviteListAction(this)));
        menu.addElement(new MenuItem("T\u00ecm b\u00e0n ch\u01a1i", new HostFindTableAction(this)));
        menu.addElement(new MenuItem("\u0110u\u1ed5i", new KickPlayerListAction(this)));
        // The host leaves through LeaveTableAction, which also asks first during a game.
        menu.addElement(new MenuItem("R\u1eddi b\u00e0n", new LeaveTableAction(this)));
        GameCanvas.menu.showList(menu, 0);
    }

 /**
  * Lets the sub-actions reach the room.
  */
 static RoomScreen getRoom(HostRoomMenuAction action) {
  return action.room;
 }

 private final RoomScreen room;
}

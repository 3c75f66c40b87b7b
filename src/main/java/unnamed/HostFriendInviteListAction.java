/*
 * Reads the host room's seats through HostRoomMenuAction.getRoom; each kept seat becomes an entry
 * whose HostFriendInviteAction carries that player's id and name.
 */
package unnamed;

import java.util.Vector;

import main.FishMidlet;
import main.GameCanvas;

/**
 * The host's "Kết bạn": lists the other seated players; choosing one sends a friend request.
 */
final class HostFriendInviteListAction implements Action {
    private final HostRoomMenuAction owner;

    HostFriendInviteListAction(HostRoomMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        Vector items = new Vector();
        RoomScreen room = HostRoomMenuAction.getRoom(this.owner);
        for (int i = 0; i < room.seats.length; ++i) {
            // Null seats, seats with id -1 and the player's own seat are skipped: seats holding
            // the player, one other player and id -1 give one entry, and no kept seat leads to the
            // message below.
            if (room.seats[i] != null && room.seats[i].id != -1 && room.seats[i].id != FishMidlet.myPlayerInfo.id) {
                items.addElement(new MenuItem(room.seats[i].name, new HostFriendInviteAction(this, room.seats[i].id, room.seats[i].name)));
            }
        }
        if (items.size() > 0) {
            GameCanvas.menu.showList(items, 0);
        } else {
            GameCanvas.showMessage("Không có người chơi");
        }
    }
}

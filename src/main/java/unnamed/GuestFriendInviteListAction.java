/*
 * Builds its list from the seats of the room the owning menu action holds, read through
 * GuestRoomMenuAction.getRoom.
 */
package unnamed;

import java.util.Vector;

import main.FishMidlet;
import main.GameCanvas;

/**
 * The guest's "Kết bạn": lists the other seated players; choosing one sends a friend request.
 */
final class GuestFriendInviteListAction implements Action {
   private final GuestRoomMenuAction owner;

   GuestFriendInviteListAction(GuestRoomMenuAction owner) {
      this.owner = owner;
   }

   public final void run() {
      Vector items = new Vector();

      for(int i = 0; i < GuestRoomMenuAction.getRoom(this.owner).seats.length; ++i) {
         int playerId = GuestRoomMenuAction.getRoom(this.owner).seats[i].id;
         String name = GuestRoomMenuAction.getRoom(this.owner).seats[i].name;
         // A seat id of -1 marks an empty seat and the local player's own id is skipped, so the
         // list holds only other seated players.
         if (playerId != -1 && playerId != FishMidlet.myPlayerInfo.id) {
            // Each item's action carries that seat's id and name.
            items.addElement(new MenuItem(GuestRoomMenuAction.getRoom(this.owner).seats[i].name, new GuestFriendInviteAction(this, playerId, name)));
         }
      }

      // With no other player seated, a message replaces the list.
      if (items.size() > 0) {
         GameCanvas.menu.showList(items, 0);
      } else {
         GameCanvas.showMessage("Không có người chơi");
      }

   }
}

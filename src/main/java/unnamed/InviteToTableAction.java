/*
 * Invites the entry selected in ItemListScreen to this room's table by sending the zone, table and
 * entry id, then shows the entry's name.
 */
package unnamed;

import main.GameCanvas;

final class InviteToTableAction implements Action {
 InviteToTableAction(RoomScreen room) {
         this.room = room;
     }

 public final void run() {
         PacketSender.getInstance().sendInvite(this.room.zoneId, this.room.tableId, ItemListScreen.getInstance().getSelectedItem().id);
         GameCanvas.showMessage(new StringBuffer().append("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi tham gia b\u00e0n ch\u01a1i t\u1edbi ").append(ItemListScreen.getInstance().getSelectedItem().name).toString());
     }

 private final RoomScreen room;
}

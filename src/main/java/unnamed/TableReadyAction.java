/*
 * Toggles the player's ready state and sends it, unless the table has started or the player's gold
 * is below the stake.
 */
package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class TableReadyAction implements Action {
 TableReadyAction(RoomScreen room) {
         this.room = room;
     }

    public final void run() {
        if (this.room.started) {
        	GameCanvas.showMessage("Bàn đang chơi, không thể sẵn sàng");
        } else if (FishMidlet.myPlayerInfo.getGold() < this.room.stake) {
        	GameCanvas.showMessage("Không đủ tiền cược");
        } else {
            // The flag flips before sending, so the packet carries the new value.
            this.room.ready = !this.room.ready;
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendReady(this.room.zoneId, this.room.tableId, this.room.ready);
        }
    }

 private final RoomScreen room;
}

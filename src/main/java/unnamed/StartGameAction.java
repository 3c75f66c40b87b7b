package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class StartGameAction implements Action {
 StartGameAction(RoomScreen room) {
         this.room = room;
     }

    /**
     * n marks a seated player who is not ready, not yourself and not special; the loop stops at
     * the first one.
     */
    public final void run() {
        int n = 0;
        int n2 = 0;
        // With no seats array, both counters stay 0 and the start request is sent.
        if (this.room.seats != null) {
            for (int i = 0; i < this.room.seatCount; ++i) {
                if (this.room.seats[i].id != -1) {
                    if (!this.room.seats[i].ready && this.room.seats[i].id != FishMidlet.m_myPlayerInfo.id && !this.room.seats[i].host) {
                        n = 1;
                        break;
                    }
                    // n2 counts occupied seats up to that point; exactly one means you are alone.
                    ++n2;
                }
            }
        }
        if (n != 0) {
        	GameCanvas.showMessage("Còn người chưa sẵn sàng");
        } else if (n2 == 1) {
        	GameCanvas.showMessage("Chưa đủ người chơi");
        } else {
        	GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendStartGame(this.room.zoneId, this.room.tableId);
        }
    }

 private final RoomScreen room;
}

package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class StartGameAction implements Action {
 StartGameAction(RoomScreen room) {
         this.room = room;
     }

    /**
     * notReady marks a seated player who is not ready, not yourself and not the host; the loop
     * stops at the first one.
     */
    public final void run() {
        int notReady = 0;
        int seated = 0;
        // With no seats array, both counters stay 0 and the start request is sent.
        if (this.room.seats != null) {
            for (int i = 0; i < this.room.seatCount; ++i) {
                if (this.room.seats[i].id != -1) {
                    if (!this.room.seats[i].ready && this.room.seats[i].id != FishMidlet.myPlayerInfo.id && !this.room.seats[i].host) {
                        notReady = 1;
                        break;
                    }
                    // seated counts occupied seats up to that point; exactly one means you are alone.
                    ++seated;
                }
            }
        }
        if (notReady != 0) {
        	GameCanvas.showMessage("Còn người chưa sẵn sàng");
        } else if (seated == 1) {
        	GameCanvas.showMessage("Chưa đủ người chơi");
        } else {
        	GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendStartGame(this.room.zoneId, this.room.tableId);
        }
    }

 private final RoomScreen room;
}

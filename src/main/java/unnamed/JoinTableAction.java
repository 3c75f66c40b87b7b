package unnamed;

import main.GameCanvas;

/**
 * "Chọn" in the table list: asks to sit at the selected table of the listed gate.
 */
final class JoinTableAction implements Action {
    private final TableListScreen owner;

    JoinTableAction(TableListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        Entry table = this.owner.getSelectedItem();
        // With no selection, nothing is sent and no wait message appears.
        if (table != null) {
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendJoinTable(this.owner.zoneId, table.id, "");
        }
    }
}

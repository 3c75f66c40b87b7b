package unnamed;

import main.GameCanvas;

final class ChooseGateAction implements Action {
    private final GateListScreen owner;

    ChooseGateAction(GateListScreen screen) {
        this.owner = screen;
    }

    /**
     * "Chọn" on the gate list: shows a wait notice, then asks for the tables of the gate under the
     * cursor (its id, cut to one byte).
     */
    public final void run() {
        GameCanvas.showWaiting("Xin chờ");
        // selectedIndex must be within the item list, or elementAt throws.
        GateEntry selectedItem = (GateEntry) GateListScreen.getItems(this.owner)
                .elementAt(this.owner.selectedIndex);
        // Ids above 127 wrap in the cast; for example, 200 is sent as -56.
        PacketSender.getInstance().sendTableListRequest((byte) selectedItem.id);
    }
}

/*
 * Shows "Xin chờ" as a plain message instead of the waiting notice, then asks the server for the
 * selected item's pond.
 */
package unnamed;

import main.GameCanvas;

final class WaitAndTravelAction implements Action {
    private final MainMenu owner;

    WaitAndTravelAction(MainMenu owner) {
        this.owner = owner;
    }

    public final void run() {
        GameCanvas.showMessage("Xin chờ");
        PacketSender.getInstance().sendPondRequest(ItemListScreen.getInstance().getSelectedItem().id);
    }
}

/*
 * Shows the waiting notice, then asks the server for the pond whose id is the list's selected
 * item.
 */
package unnamed;

import main.GameCanvas;

final class WaitAndOpenAction implements Action {
    private final MainMenu owner;

    WaitAndOpenAction(MainMenu owner) {
        this.owner = owner;
    }

    public final void run() {
        GameCanvas.showWaiting("Xin chờ");
        PacketSender.getInstance().sendPondRequest(ItemListScreen.getInstance().getSelectedItem().id);
    }
}

/*
 * Handles the Xu choice of the renewal prompt: it checks the player's Xu against the selected
 * decoration's renewal price and sends the renewal with currency 1 only if there is enough.
 */
package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class RenewDecorWithXuAction implements Action {
    private final RenewDecorAction owner;

    RenewDecorWithXuAction(RenewDecorAction renew) {
        this.owner = renew;
    }

    public final void run() {
        // Renewal costs 2/3 of the Xu price
        if (FishMidlet.myPlayerInfo.stats[1] < (DecorMenuAction.getOwner(RenewDecorAction.getOwner(this.owner)).cells[DecorMenuAction.getOwner(RenewDecorAction.getOwner(this.owner)).selectedIndex].info
                .stats[1] << 1) / 3) {
            // For example, a price of 10 Xu gives (10 << 1) / 3 = 6, so a player holding 5 Xu ends
            // up here.
            GameCanvas.showMessage("Không đủ tiền");
        } else {
            PacketSender.getInstance().sendRenewDecoration((short) DecorMenuAction.getOwner(RenewDecorAction.getOwner(this.owner)).cells[DecorMenuAction.getOwner(RenewDecorAction.getOwner(this.owner)).selectedIndex].id, (short) 1);
            GameCanvas.closeDialog();
        }
    }
}

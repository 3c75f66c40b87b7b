/*
 * Handles the Gold choice of the renewal prompt: it reaches the selected decoration through
 * RenewDecorAction and DecorMenuAction, checks the player's Gold against the renewal price, and
 * sends the renewal with currency 0 only if there is enough.
 */
package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class RenewDecorWithGoldAction implements Action {
    private final RenewDecorAction owner;

    RenewDecorWithGoldAction(RenewDecorAction renew) {
        this.owner = renew;
    }

    public final void run() {
        // Renewal costs 2/3 of the gold price
        if (FishMidlet.myPlayerInfo.stats[0] < (DecorMenuAction.getOwner(RenewDecorAction.getOwner(this.owner)).cells[DecorMenuAction.getOwner(RenewDecorAction.getOwner(this.owner)).selectedIndex].info
                .stats[0] << 1) / 3) {
            // For example, a price of 100 Gold gives (100 << 1) / 3 = 66 after integer division,
            // so a player with 65 Gold ends up here.
            GameCanvas.showMessage("Không đủ tiền");
        } else {
            PacketSender.getInstance().sendRenewDecoration((short) DecorMenuAction.getOwner(RenewDecorAction.getOwner(this.owner)).cells[DecorMenuAction.getOwner(RenewDecorAction.getOwner(this.owner)).selectedIndex].id, (short) 0);
            GameCanvas.closeDialog();
        }
    }
}

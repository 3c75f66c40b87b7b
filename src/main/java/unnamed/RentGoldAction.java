package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class RentGoldAction implements Action {
    private final RentMenuAction owner;

    RentGoldAction(RentMenuAction action) {
        this.owner = action;
    }

    public final void run() {
        // Renewal costs 2/3 of the gold price
        if (((PlayerInfo) FishMidlet.m_myPlayerInfo).stats[0] < (((ToyInfoTooltip) RenewMenuAction.getOwner(RentMenuAction.getOwner(this.owner)).cells[RenewMenuAction.getOwner(RentMenuAction.getOwner(this.owner)).selectedIndex].info)
                .stats[0] << 1) / 3) {
            GameCanvas.showMessage("Không đủ tiền");
        } else {
            PacketSender.getInstance().sendRenewDecoration((short) RenewMenuAction.getOwner(RentMenuAction.getOwner(this.owner)).cells[RenewMenuAction.getOwner(RentMenuAction.getOwner(this.owner)).selectedIndex].id, (short) 0);
            GameCanvas.closeDialog();
        }
    }
}

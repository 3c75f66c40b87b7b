package unnamed;

import main.FishMidlet;
import main.GameCanvas;

final class RentXuAction implements Action {
    private final RentMenuAction owner;

    RentXuAction(RentMenuAction action) {
        this.owner = action;
    }

    public final void run() {
        // Renewal costs 2/3 of the Xu price
        if (((PlayerInfo) FishMidlet.m_myPlayerInfo).stats[1] < (((ToyInfoTooltip) RenewMenuAction.getOwner(RentMenuAction.getOwner(this.owner)).cells[RenewMenuAction.getOwner(RentMenuAction.getOwner(this.owner)).selectedIndex].info)
                .stats[1] << 1) / 3) {
            GameCanvas.showMessage("Không đủ tiền");
        } else {
            PacketSender.getInstance().sendRenewDecoration((short) RenewMenuAction.getOwner(RentMenuAction.getOwner(this.owner)).cells[RenewMenuAction.getOwner(RentMenuAction.getOwner(this.owner)).selectedIndex].id, (short) 1);
            GameCanvas.closeDialog();
        }
    }
}

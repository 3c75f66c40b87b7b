package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class RentMenuAction implements Action {
    private final RenewMenuAction owner;

    RentMenuAction(RenewMenuAction r) {
        this.owner = r;
    }

    public final void run() {
        Vector options = new Vector();
        if (((ToyInfoTooltip) RenewMenuAction.getOwner(this.owner).cells[RenewMenuAction.getOwner(this.owner).selectedIndex].info).stats[0] > 0) {
            options.addElement(new MenuItem("Gold", new RentGoldAction(this)));
        }

        if (((ToyInfoTooltip) RenewMenuAction.getOwner(this.owner).cells[RenewMenuAction.getOwner(this.owner).selectedIndex].info).stats[1] > 0) {
            options.addElement(new MenuItem("Xu", new RentXuAction(this)));
        }

        options.addElement(new MenuItem("Đóng", new CloseAction(this)));
        GameCanvas.showConfirm("Gia hạn trang trí\nGiá bằng 2/3 giá mua", options);
    }

    static RenewMenuAction getOwner(RentMenuAction rent) {
        return rent.owner;
    }
}

package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * "Gia hạn" in the decoration menu: offers to renew the selected decoration in Gold or Xu, for
 * whichever it has a price in.
 */
final class RenewDecorAction implements Action {
    private final DecorMenuAction owner;

    RenewDecorAction(DecorMenuAction menu) {
        this.owner = menu;
    }

    public final void run() {
        Vector options = new Vector();
        // stats[0] is the Gold price and stats[1] the Xu price. A price of 0 or less hides that
        // option. The selected cell must not be null.
        if (DecorMenuAction.getOwner(this.owner).cells[DecorMenuAction.getOwner(this.owner).selectedIndex].info.stats[0] > 0) {
            options.addElement(new MenuItem("Gold", new RenewDecorWithGoldAction(this)));
        }

        if (DecorMenuAction.getOwner(this.owner).cells[DecorMenuAction.getOwner(this.owner).selectedIndex].info.stats[1] > 0) {
            options.addElement(new MenuItem("Xu", new RenewDecorWithXuAction(this)));
        }

        // Đóng is always added, so the dialog has an option even with neither price.
        options.addElement(new MenuItem("Đóng", new CloseRenewDecorAction(this)));
        // The 2/3 in the text is the price the Gold and Xu actions check.
        GameCanvas.showConfirm("Gia hạn trang trí\nGiá bằng 2/3 giá mua", options);
    }

    static DecorMenuAction getOwner(RenewDecorAction renew) {
        return renew.owner;
    }
}

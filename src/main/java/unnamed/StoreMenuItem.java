package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The visitor menu's "Cửa hàng" entry: draws frame 0 of the sell sprite sheet, 10 pixels above y.
 */
final class StoreMenuItem extends MenuItem {

    /**
     * The owner argument is not stored; only the caption and the action reach MenuItem.
     */
    StoreMenuItem(GuestPondMenuAction owner, String caption, Action action) {
        super(caption, action);
    }

    public final void paint(Graphics graphics, int x, int y) {
        Assets.instance.drawMenuItemIcon(graphics, 0, x, y - 10, 0);
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The own pond menu's "Cửa hàng" entry; StoreMenuItem is the same entry in the visitor's menu.
 */
final class PondShopMenuItem extends MenuItem {

    /**
     * The menu argument is not kept.
     */
    PondShopMenuItem(PondMenuAction menu, String caption, Action action) {
        super(caption, action);
    }

    /**
     * Only the icon is drawn; the caption is not painted by this item.
     */
    public final void paint(Graphics graphics, int x, int y) {
        // Draws frame 0 of the sell sprite sheet, 10 pixels above y.
        Assets.instance.drawMenuItemIcon(graphics, 0, x, y - 10, 0);
    }
}

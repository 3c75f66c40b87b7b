package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The own pond menu's "Cho ăn" entry: draws frame 3 of the sell sprite sheet, 10 pixels above y.
 */
final class PondFeedMenuItem extends MenuItem {

    /**
     * The menu argument is not kept.
     */
    PondFeedMenuItem(PondMenuAction menu, String caption, Action action) {
        super(caption, action);
    }

    /**
     * Only the icon is drawn; the caption is not painted here.
     */
    public final void paint(Graphics graphics, int x, int y) {
        Assets.instance.drawMenuItemIcon(graphics, 3, x, y - 10, 0);
    }
}

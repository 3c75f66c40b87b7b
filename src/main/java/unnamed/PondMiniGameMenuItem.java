package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The own pond menu's "Game mini" entry: draws frame 5 of the sell sprite sheet, 10 pixels above y.
 */
final class PondMiniGameMenuItem extends MenuItem {

    /**
     * The menu argument is not kept.
     */
    PondMiniGameMenuItem(PondMenuAction menu, String caption, Action action) {
        super(caption, action);
    }

    /**
     * Only the icon is drawn; the caption is not painted here.
     */
    public final void paint(Graphics graphics, int x, int y) {
        Assets.instance.drawMenuItemIcon(graphics, 5, x, y - 10, 0);
    }
}

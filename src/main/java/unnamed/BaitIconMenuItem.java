package unnamed;

import javax.microedition.lcdui.Graphics;

final class BaitIconMenuItem extends MenuItem {

    BaitIconMenuItem(PondMenuAction shopmenucallback, String caption, Action action) {
        super(caption, action);
    }

    /**
     * Draws frame 3 of the sell sprite sheet, 10 pixels above y.
     */
    public final void paint(Graphics graphics, int x, int y) {
        Assets.instance.drawSell(graphics, 3, x, y - 10, 0);
    }
}

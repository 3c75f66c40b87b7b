package unnamed;

import javax.microedition.lcdui.Graphics;

final class HookIconMenuItem extends MenuItem {

    HookIconMenuItem(PondMenuAction shopmenucallback, String caption, Action action) {
        super(caption, action);
    }

    /**
     * Draws frame 4 of the sell sprite sheet, 10 pixels above y.
     */
    public final void paint(Graphics graphics, int x, int y) {
        Assets.instance.drawSell(graphics, 4, x, y - 10, 0);
    }
}

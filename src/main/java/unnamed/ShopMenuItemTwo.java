package unnamed;

import javax.microedition.lcdui.Graphics;

final class ShopMenuItemTwo extends MenuItem {

    ShopMenuItemTwo(PondMenuAction shopmenucallback, String caption, Action action) {
        super(caption, action);
    }

    public final void paint(Graphics graphics, int x, int y) {
        // Draws frame 0 of the sell sprite sheet, 10 pixels above y.
        Assets.instance.drawSell(graphics, 0, x, y - 10, 0);
    }
}

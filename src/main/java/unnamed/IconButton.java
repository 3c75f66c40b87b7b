package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item drawn as icon 5, 10px above the given y, in place of its text.
 */
final class IconButton extends MenuItem {
    IconButton(final PondMenuAction shopMenuCallback, final String s, final Action action) {
        super(s, action);
    }
    
    public final void paint(final Graphics graphics, final int n, final int n2) {
        Assets.instance.drawSell(graphics, 5, n, n2 - 10, 0);
    }
}

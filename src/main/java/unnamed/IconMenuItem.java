package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItem extends MenuItem {
    IconMenuItem(GuestPondMenuAction farm, String caption, Action action) {
        super(caption, action);
    }

    public final void paint(Graphics g, int x, int y) {
        Assets.instance.drawSell(g, 4, x, y - 10, 0);
    }
}

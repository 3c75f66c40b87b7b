package unnamed;

import javax.microedition.lcdui.Graphics;

final class IconMenuItem2 extends  MenuItem {
    IconMenuItem2(PondMenuAction owner, String label, Action action) {
        super(label, action);
    }

    /**
     * Ignores the label and draws sell icon 2 raised 10 pixels above y.
     */
    public final void paint(Graphics g, int x, int y) {
        Assets.instance.drawSell(g, 2, x, y - 10, 0);
    }
}

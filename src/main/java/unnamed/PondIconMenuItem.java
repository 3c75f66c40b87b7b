package unnamed;

import javax.microedition.lcdui.Graphics;

final class PondIconMenuItem extends MenuItem {

	PondIconMenuItem(PondScreen pond2, String string, Action action) {
		super(string, action);
	}

	public final void paint(Graphics g1, int x, int y) {
		Assets.instance.drawSell(g1, 1, x, y - 10, 0);
	}
}

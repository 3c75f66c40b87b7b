package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The pond menu's "Thả cá" entry: draws frame 1 of the sell sprite sheet, 10 pixels above y.
 */
final class ReleaseFishMenuItem extends MenuItem {

	/**
	 * The pond argument is not used. paint draws only the icon, never the caption.
	 */
	ReleaseFishMenuItem(PondScreen pond, String caption, Action action) {
		super(caption, action);
	}

	public final void paint(Graphics g, int x, int y) {
		Assets.instance.drawMenuItemIcon(g, 1, x, y - 10, 0);
	}
}

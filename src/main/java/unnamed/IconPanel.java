package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconPanel extends GridItem {
	static {
		int[] frames = { 0, 1, 2, 1 };
	}
	
	public IconPanel() {
		this.frameNormal = Assets.instance.menuButton;
		this.frameSelected = Assets.instance.menuButtonPressed;
	}
	
	public final void drawIcon(Graphics g, int x, int y, boolean isSelected) {
		if (this.id >= 0) {
			Assets.instance.drawGroceryIcon(g, this.id - 1, x, y, 0);
		}
	}
}

package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconItem extends GridItem {
	static {
		int[] frames = { 0, 1, 2, 1 };
	}
	
	public IconItem() {
		this.frameNormal = Assets.instance.frames.normal;
		this.frameSelected = Assets.instance.frames.selected;
	}
	
	@Override
	public final void paintIcon(Graphics g, int x, int y, boolean isSelected) {
		if (this.iconId >= 0) {
			Assets.instance.drawSprite(g, this.iconId - 1, x, y, 0);
		}
	}
}

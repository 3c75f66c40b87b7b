package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Grocery held in the player's stock, stock type 4. Its icon is a frame of the grocery sheet.
 */
public final class GroceryItem extends GridItem {
	public GroceryItem() {
		this.frameNormal = Assets.instance.menuButton;
		this.frameSelected = Assets.instance.menuButtonPressed;
	}
	
	public final void drawIcon(Graphics g, int x, int y, boolean isSelected) {
		// The frame is id - 1, so id 1 draws frame 0; a negative id draws nothing.
		if (this.id >= 0) {
			Assets.instance.drawGroceryIcon(g, this.id - 1, x, y, 0);
		}
	}
}

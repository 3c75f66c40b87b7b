package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Food (fertilizer) held in the player's stock, stock type 5. Its icon is a frame of the food
 * sheet.
 */
public final class FoodItem extends Item {
	/**
	 * Uses the same food sheet and id - 1 frame as the food catalogue entry.
	 */
	public final void drawIcon(Graphics g, int x, int y, boolean selected) {
		// Frames are zero-based while ids start at 1.
		Assets.instance.drawFoodIcon(g, id - 1, x, y, 0);
	}
}

/*
 * Draws a list cell with a fish icon looked up by itemId, then the inherited name in yellow and
 * this class's own name in green.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class NamedItem extends InfoItem {
	public int itemId;
	public int quantity;
	/**
	 * Hides the inherited name field, and drawCell shows both: super.name beside the icon and this
	 * one at cellWidth + 10.
	 */
	public String name;
	private FishInfoTooltip icon;

	public final void drawCell(Graphics g, int x, int y, int cellWidth, int cellHeight, boolean isSelected) {
		drawIcon(g, x + 15, y + 10, isSelected);
		int textY = y + (cellHeight >> 1);
		TextRenderer.drawText(g, super.name, x + 50, textY, 16776960, 0, 6);
		TextRenderer.drawText(g, this.name, cellWidth + 10, textY, 65280, 0, 10);
	}
	
	public final void drawIcon(Graphics g, int x, int y, boolean isSelected) {
		if (this.icon == null) {
			// The fish is looked up on the first draw only and reused after that.
			this.icon = ItemFactory.getInstance().findFish(this.itemId, (short) 0);
		}
		// Centers the icon on the point 7 pixels right of and 5 pixels below the given position.
		this.icon.drawIcon(g, x + 7 - this.icon.width / 2, y + 5 - this.icon.height / 2, isSelected);
	}
}

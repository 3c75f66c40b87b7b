package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Row of the "Vũ môn" table list: the table name, "players/maxCount" and the price.
 */
public final class TableEntry extends Entry {
	public int maxCount;
	public String label;
	public boolean available;
	public boolean featured;
	public int price;

	public final void drawCell(Graphics g, int x, int y, int width, int height, boolean selected) {
		int rowY = y + (height >> 1);
		// Featured wins over availability, so a featured table is yellow even when unavailable.
		int color = available ? 0xFFFFFF : 0x999999;
		if (featured) {
			color = 0xFFFF00;
		}
		// Anchor 6 centres vertically: the name sits 7 pixels above the middle and the price 8
		// below; anchor 10 right-aligns the label.
		TextRenderer.drawText(g, name, x + 5, rowY - 7, color, 0, 6);
		TextRenderer.drawText(g, "" + price, x + 5, rowY + 8, 0x00FF00, 0, 6);
		TextRenderer.drawText(g, label, x + width - 5, rowY, color, 0, 10);
	}
}

package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Row of the "Cửa ải" zone list: the zone name on the left, its amount on the right.
 */
public final class GateEntry extends Entry {
	public int amount;
	public String label;

	public final void drawCell(Graphics g, int x, int y, int width, int height, boolean selected) {
		int rowY = y + (height >> 1);
		// The name turns yellow on the selected row; the label on the right is always green.
		TextRenderer.drawText(g, name, x + 5, rowY, selected ? 0xFFFF00 : 0xFFFFFF, 0, 6);
		TextRenderer.drawText(g, label, x + width - 5, rowY, 0x00FF00, 0, 10);
	}
}

/*
 * Builds the text lines for a grocery tooltip from its name, gold and xu prices and days of use,
 * then sizes the tooltip to fit them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GroceryInfoTooltip extends InfoItem {
	public int expiryDays;

	public final void rebuildLines() {
		if (lines != null) {
			lines.removeAllElements();
			lines = null;
		}
		lines = new Vector();
		// Only id 5 gets a leading name line, which pushes both price lines down one place.
		if (id == 5) {
			lines.addElement(name);
		}
		String priceLine = "";
		if (stats[0] > 0) {
			priceLine = new StringBuffer().append("Gold ").append(stats[0]).toString();
		}
		// Price lines are added even when empty, so each price keeps its own row.
		lines.addElement(priceLine);
		priceLine = "";
		if (stats[1] > 0) {
			priceLine = new StringBuffer().append(" Xu ").append(stats[1]).toString();
		}
		lines.addElement(priceLine);
		if (expiryDays > 0) {
			lines.addElement(new StringBuffer().append("Ngày sử dụng ").append(expiryDays).toString());
		}
		int maxWidth = -999;
		int lineCount = lines.size();
		int totalHeight = 0;
		for (int i = 0; i < lineCount; i++) {
			String line = (String) lines.elementAt(i);
			int lineWidth;
			// Only the first two rows get minWidth added; for id 5 these are the name and gold
			// rows.
			if (i == 0 || i == 1) {
				lineWidth = TextRenderer.font.stringWidth(line) + minWidth;
			} else {
				lineWidth = TextRenderer.font.stringWidth(line);
			}
			if (lineWidth > maxWidth) {
				maxWidth = lineWidth;
			}
			totalHeight += 18;
		}
		// Each row counts 18 pixels, and a lineHeight above 30 adds its excess: three rows with
		// lineHeight 40 give 54 + 22 = 76.
		if (lineHeight > 30) {
			totalHeight += lineHeight - 18;
		}
		width = maxWidth + 20;
		height = totalHeight;
	}

	@Override
	public final void drawIcon(Graphics g, int x, int y, boolean isSelected) {
		if (id >= 0) {
			// The sheet frame is id - 1, so id 1 draws frame 0.
			Assets.instance.drawGroceryIcon(g, this.id - 1, x, y, 0);
		}
	}
}

package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PricedItem extends Item2 {
	public int expiryDays;

	public final void rebuildLines() {
		if (lines != null) {
			lines.removeAllElements();
			lines = null;
		}
		lines = new Vector();
		if (id == 5) {
			lines.addElement(name);
		}
		String string = "";
		if (stats[0] > 0) {
			string = new StringBuffer().append("Gold ").append(stats[0]).toString();
		}
		lines.addElement(string);
		string = "";
		if (stats[1] > 0) {
			string = new StringBuffer().append(" Xu ").append(stats[1]).toString();
		}
		lines.addElement(string);
		if (expiryDays > 0) {
			lines.addElement(new StringBuffer().append("Ngày sử dụng ").append(expiryDays).toString());
		}
		int max = -999;
		int size = lines.size();
		int count = 0;
		for (int i = 0; i < size; i++) {
			String str = (String) lines.elementAt(i);
			int len;
			if (i == 0 || i == 1) {
				len = TextRenderer.font.stringWidth(str) + minWidth;
			} else {
				len = TextRenderer.font.stringWidth(str);
			}
			if (len > max) {
				max = len;
			}
			count += 18;
		}
		if (lineHeight > 30) {
			count += lineHeight - 18;
		}
		width = max + 20;
		height = count;
	}

	@Override
	public final void drawIcon(Graphics g, int x, int y, boolean isSelected) {
		if (id >= 0) {
			Assets.instance.drawGroceryIcon(g, this.id - 1, x, y, 0);
		}
	}
}

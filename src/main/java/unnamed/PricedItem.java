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
		lines = new Vector<String>();
		if (iconId == 5) {
			lines.addElement(title);
		}
		String string = "";
		if (prices[0] > 0) {
			string = new StringBuffer().append("Gold ").append(prices[0]).toString();
		}
		lines.addElement(string);
		if (prices[1] > 0) {
			string = new StringBuffer().append(" Xu ").append(prices[1]).toString();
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
				len = TextRenderer.instance.measure(str) + labelOffset;
			} else {
				len = TextRenderer.instance.measure(str);
			}
			if (len > max) {
				max = len;
			}
			count += 18;
		}
		if (extraHeight > 30) {
			count += extraHeight - 18;
		}
		width = max + 20;
		height = count;
	}

	@Override
	public final void paintIcon(Graphics g, int x, int y, boolean isSelected) {
		if (iconId >= 0) {
			Assets.instance.drawSprite(g, this.iconId - 1, x, y, 0);
		}
	}
}

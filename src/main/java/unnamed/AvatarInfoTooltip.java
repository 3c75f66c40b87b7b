/*
 * Lays out the price popup of an avatar entry and draws the avatar as its icon.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Catalogue entry of an avatar (kind 7): its Gold and Xu price lines, with the avatar drawn beside
 * them.
 */
public final class AvatarInfoTooltip extends InfoItem
{

	public AvatarInfoTooltip()
	{
	}

	/**
	 * Both price lines are always added, empty when that price is 0, and each width includes
	 * minWidth for the icon; width is the widest plus 20. Height is 18 per line plus 10, and an
	 * icon taller than 30 px adds lineHeight-18: lineHeight 40 gives 36+22+10=68.
	 */
	public final void layoutLines()
	{
		if(lines != null)
		{
			lines.removeAllElements();
			lines = null;
		}
		lines = new Vector();
		String priceLine = "";
		if(stats[0] > 0)
			priceLine = (new StringBuffer()).append("Gold ").append(stats[0]).toString();
		lines.addElement(priceLine);
		priceLine = "";
		if(stats[1] > 0)
			priceLine = (new StringBuffer()).append(" Xu ").append(stats[1]).toString();
		lines.addElement(priceLine);
		int infoWidth = -999;
		int linesCount = lines.size();
		int totalHeight = 0;
		for(int i = 0; i < linesCount; i++)
		{
			String line = (String)lines.elementAt(i);
			int lineWidth;
			if(i == 0 || i == 1)
				lineWidth = TextRenderer.font.stringWidth(line) + minWidth;
			else
				lineWidth = TextRenderer.font.stringWidth(line);
			if(lineWidth > infoWidth)
				infoWidth = lineWidth;
			totalHeight += 18;
		}

		if(lineHeight > 30)
			totalHeight += lineHeight - 18;
		width = infoWidth + 20;
		height = totalHeight + 10;
	}

	public final void drawIcon(Graphics graphics, int x, int y, boolean selected)
	{
		// The avatar index is id - 1; selected does not change the drawing.
		Assets.instance.drawAvatar(graphics, id - 1, x, y, 0);
	}
}

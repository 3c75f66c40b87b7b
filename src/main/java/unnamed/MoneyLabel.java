package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MoneyLabel extends Item2
{

	public MoneyLabel()
	{
	}

	/**
	 * Rebuilds two lines, Gold then Xu; a non-positive amount leaves an empty line. The size is
	 * the widest line plus the gap and padding, with 18 px per line.
	 */
	public final void layoutLines()
	{
		if(lines != null)
		{
			lines.removeAllElements();
			lines = null;
		}
		lines = new Vector();
		String s = "";
		if(stats[0] > 0)
			s = (new StringBuffer()).append("Gold ").append(stats[0]).toString();
		lines.addElement(s);
		s = "";
		if(stats[1] > 0)
			s = (new StringBuffer()).append(" Xu ").append(stats[1]).toString();
		lines.addElement(s);
		int infoWidth = -999;
		int linesCount = lines.size();
		int i = 0;
		for(int j = 0; j < linesCount; j++)
		{
			String s1 = (String)lines.elementAt(j);
			int k;
			if(j == 0 || j == 1)
				k = TextRenderer.font.stringWidth(s1) + minWidth;
			else
				k = TextRenderer.font.stringWidth(s1);
			if(k > infoWidth)
				infoWidth = k;
			i += 18;
		}

		// Tall content over 30 px adds height beyond one line.
		if(lineHeight > 30)
			i += lineHeight - 18;
		width = infoWidth + 20;
		height = i + 10;
	}

	public final void drawIcon(Graphics graphics, int i, int j, boolean flag)
	{
		// Sprite indices are zero-based while id starts at 1.
		Assets.instance.drawAvatar(graphics, id - 1, i, j, 0);
	}
}

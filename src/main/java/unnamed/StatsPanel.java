package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Info box listing a title, the price line and three fixed bonus lines, sized to fit the widest of
 * them.
 */
public final class StatsPanel extends Item2
{
    /**
     * Width follows the widest line plus 20 pixels. Height is always 85 whatever the line count.
     */
    public final void buildInfoList()
    {
        if(lines != null)
        {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        // Level entries arrive without a name; their title line is then empty.
        lines.addElement(name == null ? "" : name);
        // A price of zero or less is left out. When both amounts are zero the line stays empty but
        // still takes a row.
        String s = "";
        if(stats[0] > 0)
            s = s + "Gold " + stats[0];
        if(stats[1] > 0)
            s = s + " Xu " + stats[1];
        lines.addElement(s);
        lines.addElement((new StringBuffer()).append("Giảm ").append(0).append("% ").append("Phát triển").toString());
        lines.addElement((new StringBuffer()).append("Tăng ").append(0).append("% ").append("Kinh nghiệm").toString());
        lines.addElement((new StringBuffer()).append("Tăng ").append(0).append("% ").append("Gold").toString());
        // Any real string width is at least zero, so the first line always replaces this start
        // value.
        int i = -999;
        int j = lines.size();
        for(int k = 0; k < j; k++)
        {
            String s1 = (String)lines.elementAt(k);
            int l;
            if((l = TextRenderer.font.stringWidth(s1)) > i)
                i = l;
        }

        width = i + 20;
        height = 85;
    }

    public final void drawIcon(Graphics g, int i, int j, boolean flag)
    {
    }
}

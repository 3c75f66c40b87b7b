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
        if(items != null)
        {
            items.removeAllElements();
            items = null;
        }
        items = new Vector();
        items.addElement(title);
        // A price of zero or less is left out. When both amounts are zero the line stays empty but
        // still takes a row.
        String s = "";
        if(amounts[0] > 0)
            s = s + "Gold " + amounts[0];
        if(amounts[1] > 0)
            s = s + " Xu " + amounts[1];
        items.addElement(s);
        items.addElement((new StringBuffer()).append("Giảm ").append(0).append("% ").append("Phát triển").toString());
        items.addElement((new StringBuffer()).append("Tăng ").append(0).append("% ").append("Kinh nghiệm").toString());
        items.addElement((new StringBuffer()).append("Tăng ").append(0).append("% ").append("Gold").toString());
        // Any real string width is at least zero, so the first line always replaces this start
        // value.
        int i = -999;
        int j = items.size();
        for(int k = 0; k < j; k++)
        {
            String s1 = (String)items.elementAt(k);
            int l;
            if((l = TextRenderer.font.stringWidth(s1)) > i)
                i = l;
        }

        width = i + 20;
        height = 85;
    }

    public final void paint(Graphics g, int i, int j, boolean flag)
    {
    }
}

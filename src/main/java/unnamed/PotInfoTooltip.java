package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Catalogue entry of a pot (kind 1), kept in ItemFactory's pot list: its info box lists a title,
 * the price line and three fixed bonus lines, sized to fit the widest of them.
 */
public final class PotInfoTooltip extends InfoItem
{
    /**
     * Width follows the widest line plus 20 pixels. Height is always 85 whatever the line count.
     */
    public final void buildInfoList()
    {
        if(lines != null)
        {
            // The old list is emptied before it is replaced, so holders of the previous Vector see
            // no stale lines.
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        // Pot entries arrive with only an id; their title line is then empty.
        lines.addElement(name == null ? "" : name);
        // A price of zero or less is left out. When both amounts are zero the line stays empty but
        // still takes a row.
        String priceLine = "";
        if(stats[0] > 0)
            priceLine = priceLine + "Gold " + stats[0];
        // For example, Gold 100 and Xu 5 give "Gold 100 Xu 5". Xu alone starts with a space: " Xu
        // 5".
        if(stats[1] > 0)
            priceLine = priceLine + " Xu " + stats[1];
        lines.addElement(priceLine);
        // The three bonus lines always show 0%, whatever the pot.
        lines.addElement((new StringBuffer()).append("Giảm ").append(0).append("% ").append("Phát triển").toString());
        lines.addElement((new StringBuffer()).append("Tăng ").append(0).append("% ").append("Kinh nghiệm").toString());
        lines.addElement((new StringBuffer()).append("Tăng ").append(0).append("% ").append("Gold").toString());
        // Any real string width is at least zero, so the first line always replaces this start
        // value.
        int maxWidth = -999;
        int lineCount = lines.size();
        for(int i = 0; i < lineCount; i++)
        {
            String line = (String)lines.elementAt(i);
            int lineWidth;
            if((lineWidth = TextRenderer.font.stringWidth(line)) > maxWidth)
                maxWidth = lineWidth;
        }

        // For example, a widest line of 90 pixels gives a width of 110.
        width = maxWidth + 20;
        height = 85;
    }

    /**
     * Pots draw no icon.
     */
    public final void drawIcon(Graphics g, int x, int y, boolean selected)
    {
    }
}

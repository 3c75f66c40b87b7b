package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Option of the "Nạp Tiền" list: its text is drawn vertically centred in its box, wrapped to the
 * box width less 4 pixels.
 */
public final class TopUpOption extends InfoItem
{
    public String text;
    public String hint;
    public String note;

    public final void drawCell(Graphics g, int x, int top, int cellWidth, int cellHeight, boolean selected)
    {
        // Wrapping to cellWidth - 4 matches the 2-pixel inset on each side.
        String wrapped[] = TextRenderer.font.wrap(text, cellWidth - 4);
        // With height 40 and top 100, single-line text sits at y=120. Multi-line text starts 7
        // pixels higher and steps 15 pixels per line.
        int y = top + (cellHeight >> 1);
        if(wrapped.length >= 2)
        {
            y -= 7;
            for(int i = 0; i < wrapped.length; y += 15)
            {
                TextRenderer.drawText(g, wrapped[i], x + 2, y, 0xffff00, 0, 6);
                i++;
            }

        } else
        {
            // One wrapped line means the whole text fits, so the text is drawn unchanged.
            TextRenderer.drawText(g, text, x + 2, y, 0xffff00, 0, 6);
        }
    }
}

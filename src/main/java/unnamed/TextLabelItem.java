package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text item drawn vertically centred in its box, wrapped to the box width less 4 pixels.
 */
public final class TextLabelItem extends Item2
{
    public String text;
    public String hint;
    public String note;

    public final void drawCell(Graphics g, int x, int i, int j, int k, boolean flag)
    {
        String str[] = TextRenderer.font.wrap(text, j - 4);
        // With height k=40 and top i=100, single-line text sits at y=120. Multi-line text starts 7
        // pixels higher and steps 15 pixels per line.
        int y = i + (k >> 1);
        if(str.length >= 2)
        {
            y -= 7;
            for(int l = 0; l < str.length; y += 15)
            {
                String s1 = str[l];
                TextRenderer.drawText(g, s1, x + 2, y, 0xffff00, 0, 6);
                l++;
            }

        } else
        {
            TextRenderer.drawText(g, text, x + 2, y, 0xffff00, 0, 6);
        }
    }
}

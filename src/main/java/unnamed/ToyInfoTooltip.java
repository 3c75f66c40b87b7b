/*
 * Builds a toy tooltip's five text lines (gold price, xu price, bonus experience, a fixed xu note
 * and usage days) and sizes the box to fit them, and it draws the toy's icon from the shared
 * assets.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Catalogue entry of a toy (pond decoration), found with ItemFactory.findToy.
 */
public final class ToyInfoTooltip extends InfoItem {
    public byte type;
    public int usageDays;
    public short level;
    public short sortOrder;
    public short maxUses;

    /**
     * Price lines stay in slots 0 and 1 even when empty, so the width loop can add minWidth to
     * exactly those two; the width is the widest line plus 20.
     */
    public final void buildLines() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();
        String line = "";
        if (this.stats[0] > 0) {
            line = (new StringBuffer()).append("Gold ").append(this.stats[0]).toString();
        }
        this.lines.addElement(line);

        line = "";
        if (this.stats[1] > 0) {
            line = (new StringBuffer()).append(" Xu ").append(this.stats[1]).toString();
        }

        this.lines.addElement(line);
        String text = (new StringBuffer()).append("Tặng ").append(this.bonusExp).append(" ").append("Kinh nghiệm").toString();

        this.lines.addElement(text);
        text = "khi mua bằng Xu";
        this.lines.addElement(text);
        text = (new StringBuffer()).append("Ngày sử dụng ").append(this.usageDays).toString();

        this.lines.addElement(text);
        // Each line adds 18 to the height, so five lines give 90; a lineHeight above 30 adds the
        // excess, so 40 gives 90 + 22 = 112.
        int maxWidth = -999;
        int lineCount = this.lines.size();
        int totalHeight = 0;

        for(int i = 0; i < lineCount; ++i) {
            line = (String)this.lines.elementAt(i);
            int lineWidth;
            if (i != 0 && i != 1) {
                lineWidth = TextRenderer.font.stringWidth(line);
            } else {
                lineWidth = TextRenderer.font.stringWidth(line) + this.minWidth;
            }

            if (lineWidth > maxWidth) {
                maxWidth = lineWidth;
            }

            totalHeight += 18;
        }

        if (this.lineHeight > 30) {
            totalHeight += this.lineHeight - 18;
        }

        this.width = maxWidth + 20;
        this.height = totalHeight;
    }

    /**
     * The icon index is id - 1, so an id of 1 draws the first toy icon.
     */
    public final void drawIcon(Graphics g, int x, int y, boolean highlighted) {
        Assets.instance.drawToyIcon(g, super.id - 1, x, y, 0);
    }
}

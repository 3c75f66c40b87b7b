package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Catalogue entry of a toy (pond decoration), found with ItemFactory.findToy.
 */
public final class ToyInfoTooltip extends Item2 {
    public byte type;
    public int usageDays;
    public short level;
    public short sortOrder;
    public short maxUses;

    /**
     * Rebuilds five fixed lines: gold, Xu, experience bonus, a note, and usage days. It then sizes
     * the tooltip from them.
     */
    public final void buildLines() {
        ToyInfoTooltip self = this;
        if (super.lines != null) {
            self.lines.removeAllElements();
            self.lines = null;
        }
        self.lines = new Vector();
        String line = "";
        // An empty line is kept when there is no gold, so the line positions never shift.
        if (self.stats[0] > 0) {
            line = (new StringBuffer()).append("Gold ").append(self.stats[0]).toString();
        }
        self.lines.addElement(line);

        line = "";
        if (self.stats[1] > 0) {
            line = (new StringBuffer()).append(" Xu ").append(self.stats[1]).toString();
        }

        self.lines.addElement(line);
        String text = (new StringBuffer()).append("Tặng ").append(self.offsetX).append(" ").append("Kinh nghiệm").toString();

        self.lines.addElement(text);
        text = "khi mua bằng Xu";
        self.lines.addElement(text);
        text = (new StringBuffer()).append("Ngày sử dụng ").append(self.usageDays).toString();

        self.lines.addElement(text);
        int maxWidth = -999;
        int lineCount = self.lines.size();
        int y2 = 0;

        for(int i = 0; i < lineCount; ++i) {
            line = (String)self.lines.elementAt(i);
            int lineWidth;
            // The first two lines get minWidth of extra room.
            if (i != 0 && i != 1) {
                lineWidth = TextRenderer.font.stringWidth(line);
            } else {
                lineWidth = TextRenderer.font.stringWidth(line) + self.minWidth;
            }

            if (lineWidth > maxWidth) {
                maxWidth = lineWidth;
            }

            y2 += 18;
        }

        // The height is 18 per line, so 5 lines give 90, plus lineHeight - 18 when lineHeight
        // exceeds 30.
        if (self.lineHeight > 30) {
            y2 += self.lineHeight - 18;
        }

        self.width = maxWidth + 20;
        self.height = y2;
    }

    /**
     * Shadows are indexed from id - 1, so ids start at 1.
     */
    public final void drawIcon(Graphics g, int x, int y, boolean highlighted) {
        Assets.instance.drawFishShadow(g, super.id - 1, x, y, 0);
    }
}

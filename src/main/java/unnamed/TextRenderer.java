package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text with the phone's system font. TextRenderer.font is the one font every screen measures,
 * wraps and draws with; the static drawText helpers draw with it.
 *
 * Anchors are MIDP Graphics bits: 1 HCENTER, 4 LEFT, 8 RIGHT; 2 VCENTER, 16 TOP, 32 BOTTOM,
 * 64 BASELINE. Missing bits mean LEFT and TOP, so 0 is the top-left corner. Unlike
 * Graphics.drawString, VCENTER is allowed (6 = LEFT|VCENTER, 3 = centred on both axes).
 */
public final class TextRenderer {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static TextRenderer font = new TextRenderer(
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));

    private final Font systemFont;

    public TextRenderer(Font systemFont) {
        this.systemFont = systemFont;
    }

    public final int stringWidth(String text) {
        return this.systemFont.stringWidth(text);
    }

    public final int lineHeight() {
        return this.systemFont.getHeight();
    }

    public final int measureSubstring(String text, int offset, int length) {
        return this.systemFont.substringWidth(text, offset, length);
    }

    /** Draws part of text at the anchor and returns its width. */
    public final int drawSubstring(Graphics g, String text, int offset, int length, int x, int y, int anchor) {
        // offset + length must stay within text, or substring throws.
        String part = text.substring(offset, offset + length);
        g.setFont(this.systemFont);
        // The anchor is resolved into a top-left point before drawing. This is what lets VCENTER
        // work, since drawString itself rejects it.
        g.drawString(part, this.left(part, x, anchor), this.top(y, anchor), Graphics.TOP | Graphics.LEFT);
        return this.systemFont.stringWidth(part);
    }

    /**
     * Breaks text into lines no wider than maxWidth. Line feeds start a new line; a line breaks
     * at its last space that fits (the space is dropped), and a word wider than maxWidth is cut.
     * Every line holds at least one character, so a tiny maxWidth still ends.
     */
    public final String[] wrap(String text, int maxWidth) {
        Vector lines = new Vector();
        int start = 0;
        int length = text.length();
        // Running while start <= length turns a trailing line feed into a final empty line: "a\n"
        // gives "a" and "". An empty text gives a single empty line.
        do {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = length;
            }
            this.wrapParagraph(text, start, end, maxWidth, lines);
            start = end + 1;
        } while (start <= length);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    private void wrapParagraph(String text, int start, int end, int maxWidth, Vector lines) {
        // An empty paragraph still produces a line, so blank lines are kept.
        if (start == end) {
            lines.addElement("");
            return;
        }
        while (start < end) {
            int width = 0;
            int stop = start;
            while (stop < end) {
                int charWidth = this.systemFont.charWidth(text.charAt(stop));
                // stop > start always lets the first character through, even when it alone is
                // wider than maxWidth.
                if (width + charWidth > maxWidth && stop > start) {
                    break;
                }
                width += charWidth;
                stop++;
            }
            if (stop == end) {
                lines.addElement(text.substring(start, end));
                return;
            }
            // The search includes the character that did not fit, so a space exactly at the
            // overflow point is where the line breaks.
            int space = text.lastIndexOf(' ', stop);
            // A space at the very start cannot break the line, so the word is cut at stop instead.
            if (space > start) {
                lines.addElement(text.substring(start, space));
                start = space + 1;
            } else {
                lines.addElement(text.substring(start, stop));
                start = stop;
            }
        }
    }

    private int left(String text, int x, int anchor) {
        // HCENTER is checked before RIGHT and wins when both are set. Text 31 pixels wide centred
        // at 100 starts at 85.
        if ((anchor & Graphics.HCENTER) != 0) {
            return x - this.systemFont.stringWidth(text) / 2;
        }
        if ((anchor & Graphics.RIGHT) != 0) {
            return x - this.systemFont.stringWidth(text);
        }
        return x;
    }

    private int top(int y, int anchor) {
        // The vertical anchors are checked in the order VCENTER, BOTTOM, BASELINE, and the first
        // one set decides.
        if ((anchor & Graphics.VCENTER) != 0) {
            return y - this.systemFont.getHeight() / 2;
        }
        if ((anchor & Graphics.BOTTOM) != 0) {
            return y - this.systemFont.getHeight();
        }
        if ((anchor & Graphics.BASELINE) != 0) {
            return y - this.systemFont.getBaselinePosition();
        }
        return y;
    }

    public static void drawText(Graphics g, String text, int x, int y, int color, int anchor) {
        g.setColor(color);
        font.drawSubstring(g, text, 0, text.length(), x, y, anchor);
    }

    /** Draws text with a one-pixel outline in outlineColor around it. */
    public static void drawText(Graphics g, String text, int x, int y, int color, int outlineColor, int anchor) {
        // Four copies offset by one pixel form the outline. The main text is drawn last so it
        // stays on top.
        g.setColor(outlineColor);
        font.drawSubstring(g, text, 0, text.length(), x - 1, y, anchor);
        font.drawSubstring(g, text, 0, text.length(), x + 1, y, anchor);
        font.drawSubstring(g, text, 0, text.length(), x, y - 1, anchor);
        font.drawSubstring(g, text, 0, text.length(), x, y + 1, anchor);
        drawText(g, text, x, y, color, anchor);
    }

    /** Splits text at every separator; empty pieces are kept. */
    public static String[] split(String text, String separator) {
        // The separator must be non-empty, or the search never moves forward. "a,,b" with ","
        // gives "a", "", "b".
        Vector parts = new Vector();
        int start = 0;
        int next;
        while ((next = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, next));
            start = next + separator.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}

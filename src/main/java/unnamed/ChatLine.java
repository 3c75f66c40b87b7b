package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A line of the room chat, drawn as "name: text"; age counts the room's ticks since it came, and
 * the room drops it once that passes 50.
 */
final class ChatLine {

    private String label;
    private String text;
    public int age;

    public ChatLine(String name, String text) {
        this.age = 0;
        this.label = name + ": ";
        this.text = text;
    }

    /**
     * Both parts are placed from x 10. The text starts where the label's width in
     * TextRenderer.font ends.
     */
    public final void draw(Graphics g, int x, int y) {
        TextRenderer.drawText(g, this.label, 10, y, 16116498, 0, 36);
        TextRenderer.drawText(g, this.text, 10 + TextRenderer.font.stringWidth(label), y, 0, 16777215, 36);
    }
}

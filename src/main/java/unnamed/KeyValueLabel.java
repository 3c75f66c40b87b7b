package unnamed;

import javax.microedition.lcdui.Graphics;

final class KeyValueLabel {

    private String label;
    private String text;
    public int value;

    public KeyValueLabel(String key, String text) {
        this.value = 0;
        this.label = key + ": ";
        this.text = text;
    }

    public final void draw(Graphics g, int x, int y) {
        TextRenderer.drawText(g, this.label, 10, y, 16116498, 0, 36);
        TextRenderer.drawText(g, this.text, 10 + TextRenderer.font.stringWidth(label), y, 0, 16777215, 36);
    }
}

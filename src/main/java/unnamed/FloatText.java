package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A short text ("+10", "Hết rồi") that rises from where it was shown and disappears after about
 * a second. Kept in a screen's effects list, which drops it once it is no longer visible.
 */
public final class FloatText extends SpriteBase {
    private String text = "";
    private int color;
    private int borderColor;
    private int life;

    public FloatText() {
    }

    /** Starts the text at x, y (its left edge) in the given colours. */
    public final void show(String text, int x, int y, int color, int borderColor) {
        this.text = text;
        this.color = color;
        this.borderColor = borderColor;
        // 20 updates at one pixel each: the text rises 20 px before it hides.
        this.life = 20;
        setPosition(x, y);
    }

    public final void update() {
        // A hidden text neither moves nor counts down.
        if (!visible) {
            return;
        }
        position.y--;
        life--;
        if (life <= 0) {
            visible = false;
        }
    }

    public final void paint(Graphics g) {
        // Once life runs out nothing is drawn; removing it is left to the effects list.
        if (visible) {
            TextRenderer.drawText(g, text, position.x, position.y, color, borderColor, 0);
        }
    }
}

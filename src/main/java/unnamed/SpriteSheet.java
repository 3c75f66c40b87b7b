package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image cut into equal frames of width x height, numbered left to right, then top to bottom
 * (a one-column strip is numbered top to bottom).
 */
public final class SpriteSheet {
    public Image image;
    public int width;
    public int height;
    private int columns;

    public SpriteSheet(Image image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
        // Integer division drops leftover pixels. A frame wider than the image gives 0 columns,
        // and draw then divides by zero.
        this.columns = image.getWidth() / width;
    }

    /**
     * Draws one frame with its top-left corner at x, y. transform is a
     * javax.microedition.lcdui.game.Sprite transform (0 none, 2 mirrored).
     */
    public final void draw(int frame, int x, int y, int transform, Graphics g) {
        // Frame 7 in a 3-column sheet is column 1, row 2, so the source is at (width, 2 * height).
        g.drawRegion(this.image, frame % this.columns * this.width, frame / this.columns * this.height,
                this.width, this.height, transform, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** Draws frame 0. */
    public final void draw(int x, int y, int transform, Graphics g) {
        this.draw(0, x, y, transform, g);
    }
}

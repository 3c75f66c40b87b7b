package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of everything shown in a list, a grid or the pond: an id and a name, and how it draws.
 */
public abstract class Entry {
    /**
     * The draw hooks below are empty, so an entry that overrides none of them paints nothing.
     */
    public int id;
    public String name;
    public short type;
    public short kind;

    /** Draws the entry's icon at x, y. */
    public void drawIcon(Graphics g, int x, int y, boolean selected) {
    }

    /** Draws the entry as a list or grid cell. */
    public void drawCell(Graphics g, int x, int y, int width, int height, boolean selected) {
    }

    /** Draws the entry's info popup at x, y. */
    public void paint(Graphics g, int x, int y) {
    }

    /** Rebuilds the text lines shown in the info popup. */
    public void rebuildLines() {
    }
}

/*
 * A menu entry holding a caption and an Action. paint draws only the caption at the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
    public String caption;
    public Action action;

    public MenuItem(String caption, Action action) {
        this.caption = caption;
        this.action = action;
    }

    public void paint(Graphics g, int x, int y) {
        TextRenderer.drawText(g, this.caption, x, y, 3801118, 2);
    }
}

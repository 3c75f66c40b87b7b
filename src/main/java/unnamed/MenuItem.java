package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A labelled menu entry; activating it runs the action it holds.
 */
public class MenuItem {
    public String caption;
    public Action action;

    public MenuItem(String label, Action task) {
        this.caption = label;
        this.action = task;
    }

    public void paint(Graphics g, int yOffset, int selectedIndex) {
        // Drawn with a fixed colour and style code.
        TextRenderer.drawText(g, this.caption, yOffset, selectedIndex, 3801118, 2);
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A male fish entry of the "Thả cá" menu, drawn as the fish's catalogue icon instead of its caption.
 */
final class MaleFishMenuItem extends MenuItem {
    /**
     * The pond argument is not kept. info must be non-null, because paint uses it without a check.
     */
    MaleFishMenuItem(PondScreen pond, String caption, Action action, FishInfoTooltip info) {
        super(caption, action);
        this.info = info;
    }

    public final void paint(Graphics g, int x, int y) {
        // Drawn 5 pixels higher than the given y.
        this.info.drawIcon(g, x, y - 5, true);
    }

    private final FishInfoTooltip info;
}

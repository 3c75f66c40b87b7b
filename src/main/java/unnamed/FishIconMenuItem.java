package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A female fish entry of the "Thả cá" menu, drawn as the fish's catalogue icon.
 */
final class FishIconMenuItem extends MenuItem {
    private final FishInfoTooltip info;

    /**
     * The pond is not kept; the catalogue info supplies the icon.
     */
    FishIconMenuItem(PondScreen pond, String caption, Action action, FishInfoTooltip info) {
        super(caption, action);
        this.info = info;
    }

    /**
     * Drawn as the catalogue entry's icon, raised 5 pixels above the row position.
     */
    public final void paint(Graphics graphics, int x, int y) {
        // The caption is not drawn here, and the icon is always painted as selected.
        info.drawIcon(graphics, x, y - 5, true);
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;

final class PainterMenuItem extends MenuItem {
    private final FishInfoTooltip painter;

    PainterMenuItem(PondScreen pondscreen, String caption, Action action, FishInfoTooltip painter) {
        super(caption, action);
        this.painter = painter;
    }

    /**
     * Drawing is left to the tooltip painter, raised 5 pixels above the row position.
     */
    public final void paint(Graphics graphics, int x, int y) {
        painter.drawIcon(graphics, x, y - 5, true);
    }
}

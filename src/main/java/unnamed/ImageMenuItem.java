package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry drawn as the fish tooltip image instead of its caption.
 */
final class ImageMenuItem extends MenuItem {
 ImageMenuItem(PondScreen pond, String text, Action action, FishInfoTooltip fishInfoTooltip) {
        super(text, action);
         this.tag = fishInfoTooltip;
     }

 public final void paint(Graphics g, int x, int y) {
         // Drawn 5 pixels higher than the given y.
         this.tag.drawIcon(g, x, y - 5, true);
     }

 private final FishInfoTooltip tag;
}

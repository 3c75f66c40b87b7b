package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item whose icon is sprite 7, drawn 10 pixels above the given row.
 */
final class MenuItemIcon7 extends MenuItem {
  MenuItemIcon7(MiniGameMenuAction menu, String caption, Action action) {
    super(caption, action);
  }

  public final void paint(Graphics g, int x, int y) {
    Assets.instance.drawSell(g, 7, x, y - 10, 0);
  }
}

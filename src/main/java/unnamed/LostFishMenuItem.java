package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The mini-game menu's "Tìm cá thất lạc" entry, whose icon is sprite 6, drawn 10 pixels above
 * the given row.
 */
final class LostFishMenuItem extends MenuItem {
  /**
   * The menu argument is not kept.
   */
  LostFishMenuItem(MiniGameMenuAction menu, String caption, Action action) {
    super(caption, action);
  }

  /**
   * Only the icon is drawn; the caption is not painted here.
   */
  public final void paint(Graphics g, int x, int y) {
    Assets.instance.drawMenuItemIcon(g, 6, x, y - 10, 0);
  }
}

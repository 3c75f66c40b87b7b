package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The mini-game menu's "Vỏ sò bí mật" entry, whose icon is sprite 7, drawn 10 pixels above the
 * given row.
 */
final class SecretShellMenuItem extends MenuItem {
  /**
   * The menu argument is not used. paint draws only the icon, not the caption.
   */
  SecretShellMenuItem(MiniGameMenuAction menu, String caption, Action action) {
    super(caption, action);
  }

  public final void paint(Graphics g, int x, int y) {
    Assets.instance.drawMenuItemIcon(g, 7, x, y - 10, 0);
  }
}

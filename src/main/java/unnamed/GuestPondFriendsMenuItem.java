package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The visitor menu's "Bạn bè" entry: draws frame 4 of the sell sprite sheet, 10 pixels above y.
 */
final class GuestPondFriendsMenuItem extends MenuItem {

    /**
     * The menu argument is not kept; this paint draws only the icon.
     */
    GuestPondFriendsMenuItem(GuestPondMenuAction menu, String caption, Action action) {
        super(caption, action);
    }

    public final void paint(Graphics graphics, int x, int y) {
        Assets.instance.drawMenuItemIcon(graphics, 4, x, y - 10, 0);
    }
}

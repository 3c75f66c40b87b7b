/*
 * Shows a two-entry list from the main menu, "Tìm cá thất lạc" and "Vỏ sò bí mật", and gives each
 * entry's action this one.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class FishingMenuAction implements Action {
    FishingMenuAction(MainMenu menu) {
    }

    public final void run() {
        final Vector items;
        (items = new Vector()).addElement(new MenuItem("Tìm cá thất lạc", new FindLostFishAction(this)));
        items.addElement(new MenuItem("Vỏ sò bí mật", new SecretShellAction(this)));
        GameCanvas.menu.showList(items, 0);
    }
}

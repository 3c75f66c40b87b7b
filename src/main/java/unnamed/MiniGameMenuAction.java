package unnamed;

import main.GameCanvas;

import java.util.Vector;


/**
 * The pond's "Game mini" icon: offers the two mini-games.
 */
final class MiniGameMenuAction implements Action {
    /**
     * The menu argument is not kept.
     */
    MiniGameMenuAction(PondMenuAction menu) {
    }

    public final void run() {
        // Icon items are used so each entry draws its sprite. Lost fish comes first.
        Vector vector = new Vector();
        vector.addElement(new LostFishMenuItem(this, "T\u00ecm c\u00e1 th\u1ea5t l\u1ea1c", new MiniGameLostFishAction(this)));
        vector.addElement(new SecretShellMenuItem(this, "V\u1ecf s\u00f2 b\u00ed m\u1eadt", new MiniGameSecretShellAction(this)));
        // The popup sits 65 pixels above the menu anchor and is as wide as a sell sheet frame.
        GameCanvas.menu.showAt(vector, GameCanvas.centerX, GameCanvas.height - 65, Assets.instance.menuItemIcons.width);
    }

}

package unnamed;

import main.GameCanvas;

import java.util.Vector;

import main.MainCanvas;

final class ShopMenuAction implements Action {
    ShopMenuAction(ShopMenuCallback shopmenucallback) {
    }

    public final void run() {
        Vector vector = new Vector();
        vector.addElement(new MenuItemIcon6(this, "T\u00ecm c\u00e1 th\u1ea5t l\u1ea1c", new OpenMenuOne(this)));
        vector.addElement(new MenuItemIcon7(this, "V\u1ecf s\u00f2 b\u00ed m\u1eadt", new OpenMenuTwo(this)));
        // The popup sits 65 pixels above the menu anchor and is given the sell sheet's frames.
        GameCanvas.menu.showAt(vector, GameCanvas.centerX, GameCanvas.height - 65, Assets.instance.sellAnim.frames);
    }

}

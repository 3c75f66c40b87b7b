package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Pops up a two-entry menu; the actions reach the pond screen through getOwner.
 */
final class RenewMenuAction implements Action
{
    private final PondScreen owner;

    RenewMenuAction(PondScreen parent)
    {
        owner = parent;
    }

    public final void run()
    {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem("X\u00f3a b\u1ecf",
                new UseItemAction(this)));
        menuItems.addElement(new MenuItem("Gia h\u1ea1n",
                new RentMenuAction(this)));
        GameCanvas.menu.showList(menuItems, 0);
    }

    static PondScreen getOwner(RenewMenuAction var_parent)
    {
        return var_parent.owner;
    }
}

package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The pond's "Menu" in decoration mode: "Xóa bỏ" and "Gia hạn" for the selected decoration; the
 * actions reach the pond screen through getOwner.
 */
final class DecorMenuAction implements Action
{
    private final PondScreen owner;

    DecorMenuAction(PondScreen pond)
    {
        owner = pond;
    }

    public final void run()
    {
        Vector menuItems = new Vector();
        // Entries appear in this order, remove then renew; each holds this menu to reach the pond.
        menuItems.addElement(new MenuItem("X\u00f3a b\u1ecf",
                new RemoveDecorAction(this)));
        menuItems.addElement(new MenuItem("Gia h\u1ea1n",
                new RenewDecorAction(this)));
        GameCanvas.menu.showList(menuItems, 0);
    }

    /**
     * Static accessor for RemoveDecorAction and RenewDecorAction.
     */
    static PondScreen getOwner(DecorMenuAction action)
    {
        return action.owner;
    }
}

package unnamed;

import main.GameCanvas;

/**
 * Confirms the selection through the home menu owner, then closes the dialog.
 */
final class ShopPanelKAction implements Action
{
    private final ItemMenuAction owner;

    ShopPanelKAction(ItemMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        PondOptionsAction.getOwner(ItemMenuAction.getOwner(owner)).startHybridSelect();
        GameCanvas.closeDialog();
    }
}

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
        HomeMenuCallback.getOwner(ItemMenuAction.getOwner(owner)).confirmSelection();
        GameCanvas.closeDialog();
    }
}

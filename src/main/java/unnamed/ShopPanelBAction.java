package unnamed;

/**
 * Shows details through the home menu owner; the dialog stays open.
 */
final class ShopPanelBAction implements Action
{
    private final ItemMenuAction owner;

    ShopPanelBAction(ItemMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        PondOptionsAction.getOwner(ItemMenuAction.getOwner(owner)).startFeeding();
    }
}

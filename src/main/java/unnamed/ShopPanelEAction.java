package unnamed;

/**
 * Opens the equip menu through the home menu owner.
 */
final class ShopPanelEAction implements Action
{
    private final ItemMenuAction owner;

    ShopPanelEAction(ItemMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        PondOptionsAction.getOwner(ItemMenuAction.getOwner(owner)).startPlacing();
    }
}

package unnamed;

/**
 * Opens the sell menu through the home menu owner.
 */
final class ShopPanelGAction implements Action
{
    private final ItemMenuAction owner;

    ShopPanelGAction(ItemMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        PondOptionsAction.getOwner(ItemMenuAction.getOwner(owner)).startHealing();
    }
}

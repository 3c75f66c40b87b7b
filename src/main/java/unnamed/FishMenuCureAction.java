package unnamed;

/**
 * "Chức năng" → "Cá" → "Chữa bệnh": puts the pond in cure mode on the first sick fish.
 */
final class FishMenuCureAction implements Action
{
    private final ItemMenuAction owner;

    FishMenuCureAction(ItemMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        PondOptionsAction.getOwner(ItemMenuAction.getOwner(owner)).startHealing();
    }
}

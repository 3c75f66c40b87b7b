package unnamed;

/**
 * "Chức năng" → "Cá" → "Xem thông tin": puts the pond in fish info mode on the first fish.
 */
final class FishMenuInfoAction implements Action
{
    private final ItemMenuAction owner;

    FishMenuInfoAction(ItemMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        PondOptionsAction.getOwner(ItemMenuAction.getOwner(owner)).startPlacing();
    }
}

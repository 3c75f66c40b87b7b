package unnamed;

/**
 * "Chức năng" → "Cá" → "Cho ăn": puts the pond in feeding mode; the dialog stays open.
 */
final class FishMenuFeedAction implements Action
{
    private final ItemMenuAction owner;

    FishMenuFeedAction(ItemMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        PondOptionsAction.getOwner(ItemMenuAction.getOwner(owner)).startFeeding();
    }
}

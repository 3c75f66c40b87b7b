package unnamed;

/**
 * "Chức năng" → "Cá" → "Cho ăn": puts the pond in feeding mode; the dialog stays open.
 */
final class FishMenuFeedAction implements Action
{
    private final FishMenuAction owner;

    FishMenuFeedAction(FishMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        // Reaches the pond options through the parent menu's accessor; no dialog is closed.
        PondOptionsAction.getOwner(FishMenuAction.getOwner(owner)).startFeeding();
    }
}

package unnamed;

/**
 * "Chức năng" → "Cá" → "Chữa bệnh": puts the pond in cure mode on the first sick fish.
 */
final class FishMenuCureAction implements Action
{
    private final FishMenuAction owner;

    FishMenuCureAction(FishMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        // The menu dialog is not closed here, unlike the breeding entry.
        PondOptionsAction.getOwner(FishMenuAction.getOwner(owner)).startHealing();
    }
}

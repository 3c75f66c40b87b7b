package unnamed;

/**
 * "Chức năng" → "Cá" → "Xem thông tin": puts the pond in fish info mode on the first fish.
 */
final class FishMenuInfoAction implements Action
{
    private final FishMenuAction owner;

    FishMenuInfoAction(FishMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        // Info mode starts through startPlacing; the menu dialog is left open.
        PondOptionsAction.getOwner(FishMenuAction.getOwner(owner)).startPlacing();
    }
}

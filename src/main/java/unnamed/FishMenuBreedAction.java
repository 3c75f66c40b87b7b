package unnamed;

import main.GameCanvas;

/**
 * "Chức năng" → "Cá" → "Lai cá": opens the breeding panel with the pond's fish, then closes the
 * dialog.
 */
final class FishMenuBreedAction implements Action
{
    private final FishMenuAction owner;

    FishMenuBreedAction(FishMenuAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        PondOptionsAction.getOwner(FishMenuAction.getOwner(owner)).startHybridSelect();
        // The menu dialog closes after breeding selection starts, unlike the other four fish
        // entries.
        GameCanvas.closeDialog();
    }
}

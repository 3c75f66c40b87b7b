package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Cần có ngư thạch để lai": closes the breeding panel and opens the shop on its groceries tab,
 * at the fish stone's row (5).
 */
final class ShopForFishStoneAction implements Action
{
    private final BreedAction owner;

    ShopForFishStoneAction(BreedAction owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // The breeding panel is hidden first. ShopScreen.open reads startRow and startTab and then
        // clears both, so they are set before the shop opens.
        BreedAction.getBreedPanel(owner).hide();
        ShopScreen.getInstance().startRow = 5;
        ShopScreen.getInstance().startTab = 4;
        PondScreen.getInstance().openBuyMenu();
        GameCanvas.closeDialog();
    }
}

package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Cần có máy lai để lai": closes the breeding panel and opens the shop on its groceries tab,
 * at the breeding machine's row (7).
 */
final class ShopForBreedingMachineAction implements Action
{
    private final BreedAction owner;

    ShopForBreedingMachineAction(BreedAction owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        BreedAction.getBreedPanel(owner).hide();
        // Both are set before openBuyMenu reads them. Row 7 is the breeding machine.
        ShopScreen.getInstance().startRow = 7;
        ShopScreen.getInstance().startTab = 4;
        PondScreen.getInstance().openBuyMenu();
        GameCanvas.closeDialog();
    }
}

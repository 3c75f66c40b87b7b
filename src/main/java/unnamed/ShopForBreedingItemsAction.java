package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Cần có bình xăng,ngư thạch,máy lai để lai": closes the breeding panel and opens the shop
 * on its groceries tab, at the first row.
 */
final class ShopForBreedingItemsAction implements Action
{
    ShopForBreedingItemsAction(BreedAction owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // The breeding panel hides before the shop opens, and the dialog closes last.
        BreedAction.getBreedPanel(owner).hide();
        // Both are set before openBuyMenu, which reads them when the shop opens.
        ShopScreen.getInstance().startTab = 4;
        ShopScreen.getInstance().startRow = 0;
        PondScreen.getInstance().openBuyMenu();
        GameCanvas.closeDialog();
    }

    private final BreedAction owner;
}

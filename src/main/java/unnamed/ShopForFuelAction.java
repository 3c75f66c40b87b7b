package unnamed;

import main.GameCanvas;

/**
 * "Có" on "Cần có bình xăng để lai": does the same as ShopForBreedingItemsAction, closing the
 * breeding panel and opening the shop on its groceries tab, at the first row (fuel).
 */
final class ShopForFuelAction implements Action
{
    ShopForFuelAction(BreedAction owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        BreedAction.getBreedPanel(owner).hide();
        // Row 0 is already open()'s default, so the only effect of setting startRow here is to
        // clear a row left by an earlier hint.
        ShopScreen.getInstance().startTab = 4;
        ShopScreen.getInstance().startRow = 0;
        PondScreen.getInstance().openBuyMenu();
        GameCanvas.closeDialog();
    }

    private final BreedAction owner;
}

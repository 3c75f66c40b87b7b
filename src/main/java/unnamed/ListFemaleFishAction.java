package unnamed;

import main.GameCanvas;

/**
 * "Cái" in the "Thả cá" gender question: lists the female fish in stock to put into the pond, then
 * closes the dialog.
 */
final class ListFemaleFishAction implements Action
{
    private final ChooseGenderAction menu;

    ListFemaleFishAction(ChooseGenderAction menu)
    {
        this.menu = menu;
    }

    public final void run()
    {
        // Lists the fish first, then closes the gender dialog, the same order as
        // ListMaleFishAction.
        ChooseGenderAction.getOwner(menu).showFemaleFishShop();
        GameCanvas.closeDialog();
    }
}

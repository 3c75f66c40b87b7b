package unnamed;

import main.GameCanvas;

/**
 * "Đực" in the "Thả cá" gender question: lists the male fish in stock to put into the pond, then
 * closes the dialog.
 */
final class ListMaleFishAction implements Action
{
    private final ChooseGenderAction state;

    ListMaleFishAction(ChooseGenderAction state)
    {
        this.state = state;
    }

    public final void run()
    {
        // Mirrors ListFemaleFishAction; only the list method differs.
        ChooseGenderAction.getOwner(state).showMaleFishShop();
        GameCanvas.closeDialog();
    }
}

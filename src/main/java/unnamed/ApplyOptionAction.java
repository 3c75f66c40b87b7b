package unnamed;

import main.GameCanvas;

/**
 * Opens the female shop for the callback's pond, then closes the current screen.
 */
final class ApplyOptionAction implements Action
{
    private final ChooseGenderAction state;

    ApplyOptionAction(ChooseGenderAction state)
    {
        this.state = state;
    }

    public final void run()
    {
        ChooseGenderAction.getOwner(state).showFemaleFishShop();
        GameCanvas.closeDialog();
    }
}

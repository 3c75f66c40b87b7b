package unnamed;

import main.GameCanvas;

/**
 * Opens the male shop for the pond held by the callback, then closes the current screen.
 */
final class ReturnToHubAction implements Action
{
    private final ChooseGenderAction state;

    ReturnToHubAction(ChooseGenderAction state)
    {
        this.state = state;
    }

    public final void run()
    {
        ChooseGenderAction.getOwner(state).showMaleFishShop();
        GameCanvas.closeDialog();
    }
}

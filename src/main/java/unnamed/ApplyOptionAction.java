package unnamed;

import main.GameCanvas;

/**
 * Opens the female shop for the callback's pond, then closes the current screen.
 */
final class ApplyOptionAction implements Action
{
    private final FishSellCallback state;

    ApplyOptionAction(FishSellCallback state)
    {
        this.state = state;
    }

    public final void run()
    {
        PondScreen.invokeShowFemaleShop(FishSellCallback.getState(state));
        GameCanvas.closeDialog();
    }
}

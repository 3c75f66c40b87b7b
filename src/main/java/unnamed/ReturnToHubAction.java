package unnamed;

import main.GameCanvas;

/**
 * Opens the male shop for the pond held by the callback, then closes the current screen.
 */
final class ReturnToHubAction implements Action
{
    private final FishSellCallback state;

    ReturnToHubAction(FishSellCallback state)
    {
        this.state = state;
    }

    public final void run()
    {
        PondScreen.invokeShowMaleShop(FishSellCallback.getState(state));
        GameCanvas.closeDialog();
    }
}

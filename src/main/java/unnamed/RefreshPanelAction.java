package unnamed;

import main.GameCanvas;

/**
 * Sets screen 0 and reopens the buy menu of the callback's pond.
 */
final class RefreshPanelAction implements Action
{
    private final FishSellCallback state;

    RefreshPanelAction(FishSellCallback state)
    {
        this.state = state;
    }

    public final void run()
    {
        ScreenNavigator.getInstance().screenId = 0;
        FishSellCallback.getState(state).openBuyMenu();
        GameCanvas.closeDialog();
    }
}

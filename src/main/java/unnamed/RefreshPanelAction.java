package unnamed;

import main.GameCanvas;

/**
 * Sets screen 0 and reopens the buy menu of the callback's pond.
 */
final class RefreshPanelAction implements Action
{
    private final ChooseGenderAction state;

    RefreshPanelAction(ChooseGenderAction state)
    {
        this.state = state;
    }

    public final void run()
    {
        ScreenNavigator.getInstance().mode = 0;
        ChooseGenderAction.getOwner(state).openBuyMenu();
        GameCanvas.closeDialog();
    }
}

package unnamed;

import main.GameCanvas;

/**
 * Does the same as ResetStateAction: clears the breed state and reopens the buy menu with screen 4
 * and mode 0.
 */
final class ResetStateAltAction implements Action
{
    ResetStateAltAction(BreedAction state)
    {
        this.state = state;
    }

    public final void run()
    {
        BreedAction.getBreedPanel(state).hide();
        ScreenNavigator.getInstance().mode = 4;
        ScreenNavigator.getInstance().modeId = 0;
        PondScreen.getInstance().openBuyMenu();
        GameCanvas.closeDialog();
    }

    private final BreedAction state;
}

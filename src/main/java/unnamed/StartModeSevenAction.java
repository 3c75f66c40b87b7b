package unnamed;

import main.GameCanvas;

/**
 * Clears the breed state and opens the buy menu on screen 4 in mode 7.
 */
final class StartModeSevenAction implements Action
{
    private final BreedAction state;

    StartModeSevenAction(BreedAction state)
    {
        this.state = state;
    }

    public final void run()
    {
        BreedAction.getBreedPanel(state).hide();
        ScreenNavigator.getInstance().modeId = 7;
        ScreenNavigator.getInstance().mode = 4;
        PondScreen.getInstance().openBuyMenu();
        GameCanvas.closeDialog();
    }
}

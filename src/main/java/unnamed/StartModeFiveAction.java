package unnamed;

import main.GameCanvas;

/**
 * Clears the breed state and opens the buy menu on screen 4 in mode 5.
 */
final class StartModeFiveAction implements Action
{
    private final BreedAction state;

    StartModeFiveAction(BreedAction state)
    {
        this.state = state;
    }

    public final void run()
    {
        BreedAction.getBreedPanel(state).hide();
        ScreenNavigator.getInstance().modeId = 5;
        ScreenNavigator.getInstance().mode = 4;
        PondScreen.getInstance().openBuyMenu();
        GameCanvas.closeDialog();
    }
}

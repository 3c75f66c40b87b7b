package unnamed;

import main.GameCanvas;

/**
 * Clears the breed state and reopens the buy menu with screen 4 and mode 0.
 */
final class ResetStateAction implements Action
{
    ResetStateAction(BreedAction state)
    {
        this.state = state;
    }

    public final void run()
    {
        BreedAction.getBreedPanel(state).hide();
        // Both navigator ids are set before openBuyMenu, which follows this same order in the mode
        // 5, 6 and 7 actions.
        ScreenNavigator.getInstance().mode = 4;
        ScreenNavigator.getInstance().modeId = 0;
        PondScreen.getInstance().openBuyMenu();
        GameCanvas.closeDialog();
    }

    private final BreedAction state;
}

package unnamed;

import main.GameCanvas;

/**
 * Opens the buy menu on screen 4 in mode 6 for the farm that the medicine action belongs to.
 */
final class StartModeSixAction implements Action
{
    private final MedicineBuyAction state;

    StartModeSixAction(MedicineBuyAction state)
    {
        this.state = state;
    }

    public final void run()
    {
        ScreenNavigator.getInstance().mode = 4;
        ScreenNavigator.getInstance().modeId = 6;
        MedicineBuyAction.getPond(state).openBuyMenu();
        GameCanvas.closeDialog();
    }
}

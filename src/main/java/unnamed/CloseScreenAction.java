package unnamed;

import main.GameCanvas;

/**
 * Closes the current screen. The callback passed in is not stored.
 */
final class CloseScreenAction implements Action
{
    CloseScreenAction(ChooseGenderAction callback) { }

    public final void run()
    {
        GameCanvas.closeDialog();
    }
}

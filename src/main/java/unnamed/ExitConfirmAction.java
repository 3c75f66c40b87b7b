package unnamed;

import main.GameCanvas;

/**
 * Asks the player to confirm exiting. The callback gets back to this action through getState.
 */
final class ExitConfirmAction implements Action
{
    private final MainMenu state;

    ExitConfirmAction(MainMenu state)
    {
        this.state = state;
    }

    public final void run()
    {
        GameCanvas.showConfirm("Bạn có muốn thoát không?", new ClearItemsAction(this));
    }

    static MainMenu getState(ExitConfirmAction exitConfirmAction)
    {
        return exitConfirmAction.state;
    }
}

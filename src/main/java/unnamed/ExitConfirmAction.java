package unnamed;

import main.GameCanvas;

/**
 * Asks the player to confirm exiting. The callback gets back to the menu through getMenu.
 */
final class ExitConfirmAction implements Action
{
    private final MainMenu menu;

    ExitConfirmAction(MainMenu menu)
    {
        this.menu = menu;
    }

    public final void run()
    {
        GameCanvas.showConfirm("Bạn có muốn thoát không?", new LogoutAction(this));
    }

    static MainMenu getMenu(ExitConfirmAction action)
    {
        return action.menu;
    }
}

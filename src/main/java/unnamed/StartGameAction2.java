package unnamed;

import main.GameCanvas;

/**
 * Sets navigator mode 1 before opening it, then closes the dialog.
 */
final class StartGameAction2 implements Action
{
    private final DecorListAction owner;

    StartGameAction2(DecorListAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        ScreenNavigator.getInstance().mode = 1;
        PondOptionsAction.getOwner(DecorListAction.getOwner(owner)).openBuyMenu();
        GameCanvas.closeDialog();
    }
}

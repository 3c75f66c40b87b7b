package unnamed;

import main.GameCanvas;

/**
 * Sets friend screen mode 2 before opening it.
 */
final class AlternateAction implements Action
{
    private final DecorListAction owner;

    AlternateAction(DecorListAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        FriendScreen.getInstance().selectedTab = 2;
        PondOptionsAction.getOwner(DecorListAction.getOwner(owner)).openChooseMenu();
        GameCanvas.closeDialog();
    }
}

package unnamed;

import main.GameCanvas;

/**
 * Opens the leaderboard on tab 0 if list A is already held; otherwise it requests that list and
 * waits.
 */
final class SelectServerAction implements Action
{
    SelectServerAction(MainMenu state)
    {
        this.state = state;
    }

    public final void run()
    {
        if (ItemFactory.getInstance().guildA == null)
        {
            GameCanvas.showMessage("Xin chờ");
            PacketSender.getInstance().sendShort(0);
            return;
        }
        // The tab is set only when the list is present. The request branch leaves the tab
        // untouched.
        MainMenu.getState(state).tabIndex = 0;
        MainMenu.getState(state).openRankingList(ItemFactory.getInstance().guildA);
    }

    private final MainMenu state;
}

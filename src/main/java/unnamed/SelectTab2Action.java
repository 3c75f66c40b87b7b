package unnamed;

import main.GameCanvas;

/**
 * Switches the ranking view to tab 2. A list already held is shown at once; otherwise it is
 * requested from the server.
 */
final class SelectTab2Action implements Action
{
    private final RankMenuAction rankMenu;

    SelectTab2Action(RankMenuAction rankMenu)
    {
        this.rankMenu = rankMenu;
    }

    public final void run()
    {
        // Choosing the tab that is already active does nothing.
        if (RankMenuAction.getScreen(rankMenu).tabIndex != 2)
        {
            if (ItemFactory.getInstance().guildC == null)
            {
                ItemListScreen.getInstance().clear();
                GameCanvas.showMessage("Xin chờ");
                // The tab is marked before the reply arrives, so pressing it again while waiting
                // sends no second request.
                RankMenuAction.getScreen(rankMenu).tabIndex = 2;
                PacketSender.getInstance().sendShort(RankMenuAction.getScreen(rankMenu).tabIndex);
                return;
            }
            RankMenuAction.getScreen(rankMenu).openRankingList(ItemFactory.getInstance().guildC);
        }
    }
}

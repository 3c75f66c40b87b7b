package unnamed;

import main.GameCanvas;

/**
 * "Kỷ lục" → "Đại ngư phú": switches the ranking view to tab 2, the ranking by Xu. A list
 * already held is shown at once; otherwise it is requested from the server.
 */
final class XuRankingAction implements Action
{
    private final RankMenuAction rankMenu;

    XuRankingAction(RankMenuAction rankMenu)
    {
        this.rankMenu = rankMenu;
    }

    public final void run()
    {
        // Choosing the tab that is already active does nothing.
        if (RankMenuAction.getScreen(rankMenu).tabIndex != 2)
        {
            // A held list is reused as it is. Only a null list sends a request, so this action
            // never refreshes a ranking it already has.
            if (ItemFactory.getInstance().xuRanking == null)
            {
                ItemListScreen.getInstance().clear();
                GameCanvas.showMessage("Xin chờ");
                // The tab is marked before the reply arrives, so pressing it again while waiting
                // sends no second request.
                RankMenuAction.getScreen(rankMenu).tabIndex = 2;
                // Sends the index just set, so the request asks for ranking 2.
                PacketSender.getInstance().sendRankingRequest(RankMenuAction.getScreen(rankMenu).tabIndex);
                return;
            }
            RankMenuAction.getScreen(rankMenu).openRankingList(ItemFactory.getInstance().xuRanking);
        }
    }
}

package unnamed;

import main.GameCanvas;

/**
 * "Kỷ lục" → "Đại ngư hiệu": switches the ranking view to tab 1, the ranking by Gold, and
 * requests that list from the server only if it is not yet held.
 */
final class GoldRankingAction implements Action
{
    private final RankMenuAction rankMenu;

    GoldRankingAction(RankMenuAction rankMenu)
    {
        this.rankMenu = rankMenu;
    }

    public final void run()
    {
        // Choosing the active tab again does nothing.
        if (RankMenuAction.getScreen(rankMenu).tabIndex != 1)
        {
            if (ItemFactory.getInstance().goldRanking == null)
            {
                ItemListScreen.getInstance().clear();
                GameCanvas.showMessage("Xin chờ");
                // The tab is marked before the reply, which blocks a repeated request.
                RankMenuAction.getScreen(rankMenu).tabIndex = 1;
                PacketSender.getInstance().sendRankingRequest(RankMenuAction.getScreen(rankMenu).tabIndex);
                return;
            }
            // A held list opens straight away without the wait message.
            RankMenuAction.getScreen(rankMenu).openRankingList(ItemFactory.getInstance().goldRanking);
        }
    }
}

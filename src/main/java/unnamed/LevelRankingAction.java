package unnamed;

import main.GameCanvas;

/**
 * "Kỷ lục" → "Đại ngư thụ": switches the ranking view to tab 0, the ranking by level, and requests
 * that list from the server only if it is missing.
 */
final class LevelRankingAction implements Action
{
    private final RankMenuAction rankMenu;

    LevelRankingAction(RankMenuAction rankMenu)
    {
        this.rankMenu = rankMenu;
    }

    public final void run()
    {
        // Choosing the active tab again does nothing.
        if (RankMenuAction.getScreen(rankMenu).tabIndex != 0)
        {
            if (ItemFactory.getInstance().levelRanking == null)
            {
                // The list is cleared before the request, so it stays empty until the reply.
                ItemListScreen.getInstance().clear();
                GameCanvas.showMessage("Xin chờ");
                // The tab is marked before the reply, which blocks a repeated request.
                RankMenuAction.getScreen(rankMenu).tabIndex = 0;
                PacketSender.getInstance().sendRankingRequest(RankMenuAction.getScreen(rankMenu).tabIndex);
                return;
            }
            // With a cached list, no request is sent and tabIndex is not set here.
            RankMenuAction.getScreen(rankMenu).openRankingList(ItemFactory.getInstance().levelRanking);
        }
    }
}

package unnamed;

import main.GameCanvas;

/**
 * Menu → "Bảng Xếp Hạng": opens the ranking on tab 0 (level) if list A is already held; otherwise
 * it requests that list and waits.
 */
final class OpenRankingAction implements Action
{
    OpenRankingAction(MainMenu menu)
    {
        this.menu = menu;
    }

    public final void run()
    {
        // Null means the list is not held yet. The request asks for ranking 0, and nothing opens
        // in this call.
        if (ItemFactory.getInstance().levelRanking == null)
        {
            GameCanvas.showMessage("Xin chờ");
            PacketSender.getInstance().sendRankingRequest(0);
            return;
        }
        // The tab is set only when the list is present. The request branch leaves the tab
        // untouched.
        MainMenu.getPond(menu).tabIndex = 0;
        MainMenu.getPond(menu).openRankingList(ItemFactory.getInstance().levelRanking);
    }

    private final MainMenu menu;
}

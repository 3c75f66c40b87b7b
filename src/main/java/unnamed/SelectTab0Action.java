package unnamed;

import main.GameCanvas;

/**
 * Switches the ranking view to tab 0 and requests list A from the server only if it is missing.
 */
final class SelectTab0Action implements Action
{
    private final RankMenuAction rankMenu;

    SelectTab0Action(RankMenuAction rankMenu)
    {
        this.rankMenu = rankMenu;
    }

    public final void run()
    {
        // Choosing the active tab again does nothing.
        if (RankMenuAction.getOwner(rankMenu).tabIndex != 0)
        {
            if (ItemFactory.getInstance().rankListA == null)
            {
                ItemListScreen.getInstance().clear();
                GameCanvas.showMessage("Xin chờ");
                // The tab is marked before the reply, which blocks a repeated request.
                RankMenuAction.getOwner(rankMenu).tabIndex = 0;
                PacketSender.getInstance().sendShort(RankMenuAction.getOwner(rankMenu).tabIndex);
                return;
            }
            RankMenuAction.getOwner(rankMenu).openGuildList(ItemFactory.getInstance().rankListA);
        }
    }
}

package unnamed;

/**
 * The ranking menu's "Đóng": clears the list screen and resets the pond tab to -1, meaning no tab
 * is selected.
 */
final class CloseRankingAction implements Action
{
    /**
     * The rank menu is not stored; run uses only the pond and list singletons.
     */
    CloseRankingAction(RankMenuAction rankMenu) {}

    public final void run()
    {
        if (PondScreen.getInstance().tabIndex != -1)
            PondScreen.getInstance().tabIndex = -1;
        ItemListScreen.getInstance().clear();
    }
}

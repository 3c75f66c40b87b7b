package unnamed;

/**
 * Clears the list screen and resets the pond tab to -1, meaning no tab is selected.
 */
final class ClearSelectionAction2 implements Action
{
    ClearSelectionAction2(RankMenuAction rankMenu) {}

    public final void run()
    {
        if (PondScreen.getInstance().tabIndex != -1)
            PondScreen.getInstance().tabIndex = -1;
        ItemListScreen.getInstance().clear();
    }
}

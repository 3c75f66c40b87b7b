package unnamed;

/**
 * The list screen's "Đóng": resets the pond tab to -1, meaning none is selected, and clears the
 * list screen.
 */
final class CloseItemListAction implements Action
{
    private final ItemListScreen screen;

    CloseItemListAction(ItemListScreen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        // Either way the tab ends at -1 before the list is cleared; the check only skips rewriting
        // it.
        if (PondScreen.getInstance().tabIndex != -1)
            PondScreen.getInstance().tabIndex = -1;
        screen.clear();
    }
}

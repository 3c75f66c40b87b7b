package unnamed;

/**
 * Resets the pond tab to -1, meaning none is selected, and clears this list screen.
 */
final class ClearAndReturnAction implements Action
{
    private final ItemListScreen state;

    ClearAndReturnAction(ItemListScreen state)
    {
        this.state = state;
    }

    public final void run()
    {
        if (PondScreen.getInstance().tabIndex != -1)
            PondScreen.getInstance().tabIndex = -1;
        state.clear();
    }
}

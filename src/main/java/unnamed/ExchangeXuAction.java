package unnamed;

/**
 * Opens the pond's personal screen, whatever the class name says.
 */
final class ExchangeXuAction implements Action
{
    ExchangeXuAction(MainMenu menu) { }

    public final void run()
    {
        PondScreen.openInventory();
    }
}

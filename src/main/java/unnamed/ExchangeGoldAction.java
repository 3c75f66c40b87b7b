/*
 * Menu entry that opens the Xu-to-Gold exchange through PondScreen.showExchangeXu.
 */
package unnamed;

final class ExchangeGoldAction implements Action
{
    ExchangeGoldAction(MainMenu menu) { }

    public final void run()
    {
        PondScreen.showExchangeXu();
    }
}

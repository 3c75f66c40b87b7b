package unnamed;

/**
 * Refreshes the pond's items, whatever the class name suggests.
 */
final class ChangePasswordAction2 implements Action
{
    ChangePasswordAction2(MainMenu menu) { }

    public final void run()
    {
       PondScreen.getInstance().refreshItems();
    }
}

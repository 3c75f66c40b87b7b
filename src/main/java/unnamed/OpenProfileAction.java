package unnamed;

/**
 * The pond menu's "Cá Nhân": opens the player's own profile.
 */
final class OpenProfileAction implements Action
{
    OpenProfileAction(MainMenu menu) { }

    public final void run()
    {
        // A static call; the menu argument is neither kept nor used.
        PondScreen.openProfile();
    }
}

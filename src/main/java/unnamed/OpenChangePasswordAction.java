package unnamed;

/**
 * "Đổi mật khẩu" in the pond menu: opens the password-change panel.
 */
final class OpenChangePasswordAction implements Action
{
    /**
     * The menu argument is not kept; the pond is reached through its singleton.
     */
    OpenChangePasswordAction(MainMenu menu) { }

    public final void run()
    {
       PondScreen.getInstance().showChangePassword();
    }
}

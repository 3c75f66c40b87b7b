package unnamed;

/**
 * "Đồng ý" in the profile's "Kết bạn" choice: writes it into the row (friend requests accepted).
 */
final class AgreeAction implements Action
{
    private final ChooseFriendRequestsAction menu;

    AgreeAction(ChooseFriendRequestsAction menu) { this.menu = menu; }

    @Override
    public final void run()
    {
        // Only the text of row 4 changes here; nothing is sent.
        ProfileScreen.getFields(ChooseFriendRequestsAction.getScreen(this.menu))[4].setText("Đồng ý");
    }
}

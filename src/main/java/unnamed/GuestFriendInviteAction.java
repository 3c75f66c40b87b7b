package unnamed;

import main.GameCanvas;

/**
 * A player in the guest's "Kết bạn" list: sends a friend request for the chosen player and confirms
 * with a message naming them.
 */
final class GuestFriendInviteAction implements Action
{
    private final int friendId;
    private final String friendName;

    /**
     * The menu argument is not kept; only the id and the name shown in the confirmation are.
     */
    GuestFriendInviteAction(GuestFriendInviteListAction menu, int friendId,
            String friendName)
    {
        this.friendId = friendId;
        this.friendName = friendName;
    }


    /**
     * The confirmation shows as soon as the request is sent, not after any server reply.
     */
    public final void run()
    {
        PacketSender.getInstance().sendFriendRequest(friendId);
        GameCanvas.showMessage(
                new StringBuffer().append("\u0110\u00e3 g\u1eedi l\u1eddi m\u1eddi k\u1ebft b\u1ea1n \u0111\u1ebfn ")
                        .append(friendName)
                        .toString());
    }
}

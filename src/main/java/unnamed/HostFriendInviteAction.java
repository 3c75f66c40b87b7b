package unnamed;

import main.GameCanvas;

/**
 * A player in the host's "Kết bạn" list (GuestFriendInviteAction is the guest's).
 */
final class HostFriendInviteAction implements Action {
    private final int friendId;
    private final String friendName;
    /**
     * The menu argument is not kept; the id is what gets sent, and the name only appears in the
     * message.
     */
    HostFriendInviteAction(HostFriendInviteListAction menu,  int id, String name) {
        this.friendId = id;
        this.friendName = name;
    }
    /**
     * Sends the id first, then reports the invite as sent without waiting for a reply.
     */
    public final void run() {
        PacketSender.getInstance().sendFriendRequest(this.friendId);
        GameCanvas.showMessage((new StringBuffer()).append("Đã gửi lời mời kết bạn đến ").append(this.friendName).toString());

    }
}

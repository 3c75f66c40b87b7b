package unnamed;

import main.GameCanvas;

/**
 * "Bạn bè" in the guest pond's menu: opens the friend list, asking the server for it first when it
 * is not cached.
 */
final class GuestPondFriendsAction implements Action {
    private final GuestPondMenuAction owner;

    GuestPondFriendsAction(GuestPondMenuAction owner) {
        this.owner = owner;
    }

    public final void run() {
        // Null means the list is not cached yet: this puts up a wait message and sends a request,
        // but does not open the list.
        if (ItemFactory.getInstance().friends == null) {
            GameCanvas.showWaiting("Xin chờ");
            PacketSender.getInstance().sendFriendListRequest();
        } else {
            GuestPondMenuAction.getOwner(this.owner).openFriendList(ItemFactory.getInstance().friends);
        }
    }
}

package unnamed;

import main.GameCanvas;


final class PondMenuFriendsAction implements Action {
    private final PondMenuAction menu;

    PondMenuFriendsAction(PondMenuAction menu) {
        this.menu = menu;
    }

    /**
     * "Bạn bè" in the own pond's menu. With no friend list cached yet, this shows a wait message
     * and asks the server for it. Otherwise it opens the cached list.
     */
    public final void run() {
        // Null means not loaded. Logout sets it back to null, so the list is requested again
        // afterwards. An empty list still opens.
        if (ItemFactory.getInstance().friends == null) {
            GameCanvas.showMessage("Xin ch\u1edd");
            PacketSender.getInstance().sendFriendListRequest();
            return;
        } else {
            PondMenuAction.getOwner(menu).openFriendList(ItemFactory.getInstance().friends);
            return;
        }
    }
}

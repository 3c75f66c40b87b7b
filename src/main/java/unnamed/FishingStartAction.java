package unnamed;

import main.GameCanvas;


final class FishingStartAction implements Action {
    private final PondMenuAction callback;

    FishingStartAction(PondMenuAction shopmenucallback) {
        callback = shopmenucallback;
    }

    /**
     * With no friend list cached yet, this shows a wait message and asks the server for it.
     * Otherwise it opens the cached list.
     */
    public final void run() {
        if (ItemFactory.getInstance().friends == null) {
            GameCanvas.showMessage("Xin ch\u1edd");
            PacketSender.getInstance().sendSignalI();
            return;
        } else {
            PondMenuAction.getOwner(callback).openFriendList(ItemFactory.getInstance().friends);
            return;
        }
    }
}

package unnamed;

import main.GameCanvas;

/**
 * "Lượm tiền" in a friend's pond: picks up the coins the pond has made (-29 with the pond's owner),
 * or shows "Hết rồi" when there are none.
 */
final class FriendPondCollectCoinsAction implements Action {
    private final FriendPondOptionsAction owner;

    FriendPondCollectCoinsAction(FriendPondOptionsAction owner) {
        this.owner = owner;
    }

    public final void run() {
        if (Fish.coins > 0) {
            // The coins are collected for the pond's owner, not for the local player.
            PacketSender.getInstance().sendCollectCoins(PondScreen.ownerId);
        } else {
            FloatText notice = new FloatText();
            // Scroll offsets are added so the red text lands 50px left of screen centre and 40px
            // above the soft keys, wherever the pond is scrolled.
            notice.show("Hết rồi", PondScreen.scrollX + GameCanvas.centerX - 50, GameCanvas.height - GameCanvas.softKeyHeight - 40 - PondScreen.scrollY, 16711680, 0);
            FriendPondOptionsAction.getOwner(owner).effects.addElement(notice);
        }
    }
}

package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Có" on "Bạn có muốn đổi Avatar này không?". The worn avatar (avatarIndex) is stored one below
 * the item id, hence the +1 and -1 when swapping avatars (stock kind 7).
 */
final class ChangeAvatarConfirmAction implements Action
{
    private final Entry avatar;

    /**
     * The pond argument is not stored.
     */
    ChangeAvatarConfirmAction(PondScreen pond, Entry avatar)
    {
        this.avatar = avatar;
    }

    public final void run()
    {
        // The avatar worn so far goes back into stock and the chosen one comes out of it.
        ItemFactory.getInstance().addStock(7, FishMidlet.myPlayerInfo.avatarIndex + 1, 1);
        // Must come after addStock, which still needs the old avatarIndex to return the right
        // item.
        FishMidlet.myPlayerInfo.avatarIndex = avatar.id - 1;
        ItemFactory.getInstance().reduceStock(7, avatar.id, 1);
        // For avatar id 5, avatarIndex becomes 4 and the server is sent 5.
        PacketSender.getInstance().sendEquipAvatar(FishMidlet.myPlayerInfo.name,
                FishMidlet.myPlayerInfo.avatarIndex + 1);
        // Rebuilds the player's labels so the HUD redraws with the new avatar.
        FishMidlet.myPlayerInfo.rebuildLabels();
        GameCanvas.closeDialog();
    }
}

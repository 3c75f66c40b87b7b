package unnamed;

import main.FishMidlet;
import main.GameCanvas;

/**
 * equippedItem is stored one below the item id, hence the +1 and -1 when swapping items in slot 7.
 */
final class ConfirmItemAction implements Action
{
    private final Entry target;

    ConfirmItemAction(PondScreen parent, Entry var_target)
    {
        target = var_target;
    }

    public final void run()
    {
        // The avatar worn so far goes back into stock and the chosen one comes out of it.
        ItemFactory.getInstance().addStock(7, FishMidlet.m_myPlayerInfo.avatarIndex + 1, 1);
        FishMidlet.m_myPlayerInfo.avatarIndex = ((Item) target).id - 1;
        ItemFactory.getInstance().reduceStock(7, ((Item) target).id, 1);
        PacketSender.getInstance().sendEquipAvatar(FishMidlet.m_myPlayerInfo.name,
                FishMidlet.m_myPlayerInfo.avatarIndex + 1);
        // Rebuilds the player's labels so the HUD redraws with the new avatar.
        FishMidlet.m_myPlayerInfo.rebuildLabels();
        GameCanvas.closeDialog();
    }
}

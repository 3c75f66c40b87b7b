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
        ItemFactory.getInstance().removeItem(7, FishMidlet.m_myPlayerInfo.equippedItem + 1, 1);
        FishMidlet.m_myPlayerInfo.equippedItem = ((Item) target).id - 1;
        ItemFactory.getInstance().addItem(7, ((Item) target).id, 1);
        PacketSender.getInstance().sendStringAndShort(FishMidlet.m_myPlayerInfo.name,
                FishMidlet.m_myPlayerInfo.equippedItem + 1);
        // Redraws the player with unchanged appearance fields so the new item shows.
        FishMidlet.m_myPlayerInfo.updateAppearance(FishMidlet.m_myPlayerInfo.appearance,
                FishMidlet.m_myPlayerInfo.outfit,
                FishMidlet.m_myPlayerInfo.accessory);
        GameCanvas.closeDialog();
    }
}

package unnamed;

import main.GameCanvas;

/**
 * "Đực" when buying a fish: marks a pending confirmation, sets item kind 0 (male), and closes the
 * dialog.
 */
final class ChooseMaleToBuyAction implements Action
{
    private final InfoItem item;

    /**
     * The parent pond is not kept.
     */
    ChooseMaleToBuyAction(PondScreen parent, InfoItem item)
    {
        this.item = item;
    }

    public final void run()
    {
        ShopScreen.getInstance().quantityStep = true;
        // Writes into the InfoItem passed in, replacing any kind set by the female choice.
        item.kind = 0;
        ShopScreen.getInstance().sexChosen = true;
        GameCanvas.closeDialog();
    }
}

package unnamed;

import main.GameCanvas;

/**
 * "Có" to buying "Giấy phép mở rộng ao" in the shop (grocery 5): asks the server what expanding the
 * pond costs (0), then closes the dialog.
 */
final class AskPondExpansionPriceAction implements Action
{
    /**
     * The parent screen is not kept.
     */
    AskPondExpansionPriceAction(PondScreen parent)
    {
    }

    public final void run()
    {
        PacketSender.getInstance().sendExpandPond(0);
        // The box closes right after sending; the price arrives in a later reply.
        GameCanvas.closeDialog();
    }
}

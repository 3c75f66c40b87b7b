package unnamed;

import main.GameCanvas;

/**
 * Sends a zero byte, then closes the dialog.
 */
final class ResetAction implements Action
{
    ResetAction(PondScreen parent)
    {
    }

    public final void run()
    {
        PacketSender.getInstance().sendExpandPond(0);
        GameCanvas.closeDialog();
    }
}

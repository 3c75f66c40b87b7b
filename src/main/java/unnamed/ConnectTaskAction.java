package unnamed;

import main.GameCanvas;

/**
 * Shows a wait message and then sends the plain signal for the diary entry.
 */
final class ConnectTaskAction implements Action
{
    ConnectTaskAction(MainMenu menu) { }

    public final void run()
    {
        GameCanvas.showMessage("Xin chờ");
        PacketSender.getInstance().sendDiaryRequest();
    }
}

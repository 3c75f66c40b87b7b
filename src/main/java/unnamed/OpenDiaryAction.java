package unnamed;

import main.GameCanvas;

/**
 * The pond menu's "Nhật ký": shows a wait message and asks for the diary (-39).
 */
final class OpenDiaryAction implements Action
{
    OpenDiaryAction(MainMenu menu) { }

    public final void run()
    {
        // Shown before the request is sent, so it is visible while the player waits.
        GameCanvas.showMessage("Xin chờ");
        PacketSender.getInstance().sendDiaryRequest();
    }
}

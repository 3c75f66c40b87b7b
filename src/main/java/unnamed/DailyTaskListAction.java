/*
 * Pond menu's "Nhiệm vụ mỗi ngày": shows a wait message, then sends the daily task request.
 */
package unnamed;

import main.GameCanvas;

final class DailyTaskListAction implements Action
{
    DailyTaskListAction(MainMenu menu) { }

    public final void run()
    {
        GameCanvas.showMessage("Xin chờ");
        PacketSender.getInstance().sendDailyTaskRequest();
    }
}

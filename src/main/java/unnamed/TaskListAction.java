/*
 * Pond menu's "Nhiệm vụ": shows a wait message and sends the task request.
 */
package unnamed;

import main.GameCanvas;

final class TaskListAction implements Action
{
    TaskListAction(MainMenu menu) { }

    public final void run()
    {
        GameCanvas.showMessage("Xin chờ");
        PacketSender.getInstance().sendTaskRequest();
    }
}

/*
 * Pond menu's "Nạp Tiền": sends the top-up list request, then shows a wait message.
 */
package unnamed;

import main.GameCanvas;

final class PurchaseTopUpAction implements Action
{
    PurchaseTopUpAction(MainMenu menu) { }

    public final void run()
    {
        PacketSender.getInstance().sendTopUpListRequest();
        GameCanvas.showMessage("Xin chờ");
    }
}

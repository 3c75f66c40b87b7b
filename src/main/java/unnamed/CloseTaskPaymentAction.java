/*
 * Menu action that only closes the current dialog; the owner is ignored.
 */
package unnamed;

import main.GameCanvas;

final class CloseTaskPaymentAction implements Action {
   CloseTaskPaymentAction(AcceptTaskAction owner) {
   }

   public final void run() {
      GameCanvas.closeDialog();
   }
}

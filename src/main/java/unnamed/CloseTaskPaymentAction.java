package unnamed;

import main.GameCanvas;

final class CloseTaskPaymentAction implements Action {
   CloseTaskPaymentAction(ShopData owner) {
   }

   public final void run() {
      GameCanvas.closeDialog();
   }
}

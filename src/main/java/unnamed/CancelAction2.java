package unnamed;

import main.GameCanvas;

final class CancelAction2 implements Action {
   CancelAction2(ShopData owner) {
   }

   public final void run() {
      GameCanvas.closeDialog();
   }
}

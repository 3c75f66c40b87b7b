package unnamed;

import main.GameCanvas;

final class CloseBuyDialogAction implements Action {
 /**
  * The pond argument is not used.
  */
 CloseBuyDialogAction(PondScreen pondScreen) {
     }

 /**
  * The "Đóng" of the buy dialog: hides it and ends the shop's quantity step, with the quantity
  * back at 1.
  */
 public final void run() {
         // Resets the same shop state as a successful purchase, so the next purchase starts at
         // quantity 1.
         GameCanvas.closeDialog();
         ShopScreen.getInstance().quantityStep = false;
         ShopScreen.getInstance().sexChosen = false;
         ShopScreen.getInstance().quantity = 1;
     }
}

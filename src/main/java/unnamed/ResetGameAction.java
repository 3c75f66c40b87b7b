package unnamed;

import main.GameCanvas;

final class ResetGameAction implements Action {
 /**
  * The pond argument is not used.
  */
 ResetGameAction(PondScreen pondScreen) {
     }

 /**
  * Hides the dialog and ends the shop's quantity step, with the quantity back at 1.
  */
 public final void run() {
         GameCanvas.closeDialog();
         ShopScreen.getInstance().quantityStep = false;
         ShopScreen.getInstance().sexChosen = false;
         ShopScreen.getInstance().quantity = 1;
     }
}

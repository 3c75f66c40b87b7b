package unnamed;

import main.GameCanvas;

final class ResetGameAction implements Action {
 /**
  * The pond argument is not used.
  */
 ResetGameAction(PondScreen pondScreen) {
     }

 /**
  * Hides the dialog and puts the navigator back in state 1, not busy or suspended.
  */
 public final void run() {
         GameCanvas.closeDialog();
         ScreenNavigator.getInstance().confirmed = false;
         ScreenNavigator.getInstance().skipPrompt = false;
         ScreenNavigator.getInstance().nextStep = 1;
     }
}

package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Opens a two-entry gender menu; the sub-actions read the screen back through getPasswordScreen.
 */
final class GenderChoiceAction implements Action {
 GenderChoiceAction(ChangePasswordScreen passwordScreen) {
         this.passwordScreen = passwordScreen;
     }

 public final void run() {
         Vector v = new Vector();
  v.addElement(new MenuItem("Nam", new SelectMaleAction(this)));
  v.addElement(new MenuItem("Nữ", new SelectFemaleAction(this)));
  GameCanvas.menu.showList(v, 1);
 }

 /**
  * Static accessor so the gender sub-actions can reach the stored screen.
  */
 static ChangePasswordScreen getPasswordScreen(GenderChoiceAction action) {
  return action.passwordScreen;
 }

 private final ChangePasswordScreen passwordScreen;
}

package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Opens a two-entry gender menu; the sub-actions read the group back through getToggleGroup.
 */
final class GenderChoiceAction implements Action {
 GenderChoiceAction(ToggleGroup toggleGroup) {
         this.toggleGroup = toggleGroup;
     }

 public final void run() {
         Vector v = new Vector();
  v.addElement(new MenuItem("Nam", new SelectMaleAction(this)));
  v.addElement(new MenuItem("Nữ", new SelectFemaleAction(this)));
  GameCanvas.menu.showList(v, 1);
 }

 /**
  * Static accessor so the gender sub-actions can reach the stored group.
  */
 static ToggleGroup getToggleGroup(GenderChoiceAction action) {
  return action.toggleGroup;
 }

 private final ToggleGroup toggleGroup;
}

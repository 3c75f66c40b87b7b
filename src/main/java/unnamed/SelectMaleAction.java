/*
 * Writes "Nam" into row 3 of the ChangePasswordScreen held by the owning gender choice.
 */
package unnamed;

final class SelectMaleAction implements Action {
   private final GenderChoiceAction owner;

   SelectMaleAction(GenderChoiceAction owner) {
      this.owner = owner;
   }

   public final void run() {
      ChangePasswordScreen.getRows(GenderChoiceAction.getPasswordScreen(this.owner))[3].setText("Nam");
   }
}

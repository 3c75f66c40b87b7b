/*
 * Menu action that, when run, activates the input field it was built with.
 */
package unnamed;

final class ActivateFieldAction implements Action {
   private final InputField field;

   ActivateFieldAction(InputField field) {
      this.field = field;
   }

   public final void run() {
      this.field.activate();
   }
}

package unnamed;

final class ActivateFieldAction implements Action {
   private final ChatInputField field;

   ActivateFieldAction(ChatInputField field) {
      this.field = field;
   }

   public final void run() {
      this.field.activate();
   }
}

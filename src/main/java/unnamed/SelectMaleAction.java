package unnamed;

final class SelectMaleAction implements Action {
   private final GenderChoiceAction owner;

   SelectMaleAction(GenderChoiceAction owner) {
      this.owner = owner;
   }

   public final void run() {
      ToggleGroup.getRows(GenderChoiceAction.getToggleGroup(this.owner))[3].setText("Nam");
   }
}

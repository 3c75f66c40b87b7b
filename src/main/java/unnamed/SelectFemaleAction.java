package unnamed;

final class SelectFemaleAction implements Action {
   private final GenderChoiceAction owner;

   SelectFemaleAction(GenderChoiceAction owner) {
      this.owner = owner;
   }

   public final void run() {
      ToggleGroup.getRows(GenderChoiceAction.getToggleGroup(this.owner))[3].setText("Nữ");
   }
}

package unnamed;

final class ResetTableAction implements Action {
 /**
  * Clears the breeding panel's choices.
  */
 ResetTableAction(BreedPanel breedPanel) {
         this.breedPanel = breedPanel;
     }

 public final void run() {
         this.breedPanel.clear();
     }

 private final BreedPanel breedPanel;
}

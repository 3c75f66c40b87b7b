/*
 * Closes the breed screen through its hide method; nothing else is reset.
 */
package unnamed;

final class CloseBreedPanelAction implements Action {
 /**
  * Closes the breeding panel ("Đóng").
  */
 CloseBreedPanelAction(BreedScreen breedPanel) {
         this.breedPanel = breedPanel;
     }

 public final void run() {
         this.breedPanel.hide();
     }

 private final BreedScreen breedPanel;
}

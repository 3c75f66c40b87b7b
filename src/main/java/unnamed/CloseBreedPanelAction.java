package unnamed;

final class CloseBreedPanelAction implements Action {
 /**
  * Closes the breeding panel ("Đóng").
  */
 CloseBreedPanelAction(PageListScreen breedPanel) {
         this.breedPanel = breedPanel;
     }

 public final void run() {
         this.breedPanel.hide();
     }

 private final PageListScreen breedPanel;
}

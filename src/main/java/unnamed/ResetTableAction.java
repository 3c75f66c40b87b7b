package unnamed;

final class ResetTableAction implements Action {
 /**
  * Closes the breeding panel ("Đóng").
  */
 ResetTableAction(PageListScreen breedPanel) {
         this.breedPanel = breedPanel;
     }

 public final void run() {
         this.breedPanel.hide();
     }

 private final PageListScreen breedPanel;
}

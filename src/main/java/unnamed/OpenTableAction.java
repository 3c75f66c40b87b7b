package unnamed;

/**
 * Closes the shared item list and returns to its parent.
 */
final class OpenTableAction implements Action {
 OpenTableAction(RoomScreen room) {
 }

 public final void run() {
         ItemListScreen.getInstance().clear();
     }
}

package unnamed;

/**
 * Clears the screen returned by the listener.
 */
final class CloseTableAction implements Action {
 CloseTableAction(MenuListener listener) {
         this.listener = listener;
     }

 public final void run() {
         MenuListener.getScreen(this.listener).clear();
     }

 private final MenuListener listener;
}

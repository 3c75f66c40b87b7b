package unnamed;

/**
 * Chat "Menu" → "Đóng": leaves the chat screen.
 */
final class CloseTableAction implements Action {
 CloseTableAction(MenuListener listener) {
         this.listener = listener;
     }

 public final void run() {
         MenuListener.getScreen(this.listener).hide();
     }

 private final MenuListener listener;
}

package unnamed;

/**
 * Chat "Menu" → "Xóa": removes the conversation that is showing.
 */
final class RefreshTableAction implements Action {
 RefreshTableAction(MenuListener listener) {
         this.listener = listener;
     }

 public final void run() {
         MenuListener.getScreen(this.listener).removeChannel(MenuListener.getScreen(this.listener).getChannel(MenuListener.getScreen(this.listener).currentIndex));
         // With no conversation left there is nothing to show.
         if (MenuListener.getScreen(this.listener).channels.size() == 0) {
             MenuListener.getScreen(this.listener).hide();
         }
     }

 private final MenuListener listener;
}

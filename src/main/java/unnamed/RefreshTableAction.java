package unnamed;

/**
 * Chat "Menu" → "Xóa": removes the conversation that is showing.
 */
final class RefreshTableAction implements Action {
 RefreshTableAction(ChatScreenMenuAction listener) {
         this.listener = listener;
     }

 public final void run() {
         ChatScreenMenuAction.getScreen(this.listener).removeChannel(ChatScreenMenuAction.getScreen(this.listener).getChannel(ChatScreenMenuAction.getScreen(this.listener).currentIndex));
         // With no conversation left there is nothing to show.
         if (ChatScreenMenuAction.getScreen(this.listener).channels.size() == 0) {
             ChatScreenMenuAction.getScreen(this.listener).hide();
         }
     }

 private final ChatScreenMenuAction listener;
}

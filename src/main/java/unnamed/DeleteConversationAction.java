package unnamed;

/**
 * Chat "Menu" → "Xóa": removes the conversation that is showing.
 */
final class DeleteConversationAction implements Action {
 DeleteConversationAction(ChatScreenMenuAction menu) {
         this.menu = menu;
     }

 public final void run() {
         // The channel is looked up by currentIndex, so it is the conversation on screen that
         // goes.
         ChatScreenMenuAction.getScreen(this.menu).removeChannel(ChatScreenMenuAction.getScreen(this.menu).getChannel(ChatScreenMenuAction.getScreen(this.menu).currentIndex));
         // With no conversation left there is nothing to show.
         if (ChatScreenMenuAction.getScreen(this.menu).channels.size() == 0) {
             ChatScreenMenuAction.getScreen(this.menu).hide();
         }
     }

 private final ChatScreenMenuAction menu;
}

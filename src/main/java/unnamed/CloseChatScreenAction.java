package unnamed;

/**
 * Chat "Menu" → "Đóng": leaves the chat screen.
 */
final class CloseChatScreenAction implements Action {
 CloseChatScreenAction(ChatScreenMenuAction menu) {
         this.menu = menu;
     }

 public final void run() {
         // Reaches the chat screen through the menu this action was built from.
         ChatScreenMenuAction.getScreen(this.menu).hide();
     }

 private final ChatScreenMenuAction menu;
}

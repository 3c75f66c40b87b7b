/*
 * Opens the chat screen over the current screen when at least one chat channel exists, and resets
 * the pond screen's unread-message count to 0. Otherwise it shows a no-messages notice.
 */
package unnamed;

/**
 * The lobby menu's "Tin nhắn": opens the chat screen.
 */
final class LobbyMessagesAction implements Action {
   LobbyMessagesAction(LobbyMenuAction menu) {
   }

   public final void run() {
      if (ChatScreen.getInstance().channels.size() > 0) {
         ChatScreen.getInstance().open(main.GameCanvas.currentScreen);
         PondScreen.getInstance();
         PondScreen.unreadMessages = 0;
      } else {
         main.GameCanvas.showMessage("Không có tin nhắn đến");
      }
   }
}

/*
 * Opens the chat screen over the current screen when any channel exists and resets the shared
 * unread counter; otherwise shows a no-messages notice.
 */
package unnamed;

import main.GameCanvas;

final class OpenMessagesAction implements Action {
   OpenMessagesAction(GuestRoomMenuAction owner) {
   }

   public final void run() {
      if (ChatScreen.getInstance().channels.size() > 0) {
         ChatScreen.getInstance().open(GameCanvas.currentScreen);
         PondScreen.getInstance();
         PondScreen.unreadMessages = 0;
      } else {
         GameCanvas.showMessage("Không có tin nhắn đến");
      }

   }
}

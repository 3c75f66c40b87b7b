/*
 * Opens the chat screen over the current screen and clears the pond's unread count when any chat
 * channel exists; otherwise shows a no-messages notice.
 */
package unnamed;

import main.GameCanvas;

final class ShowMessagesAction implements Action {
  ShowMessagesAction(HostRoomMenuAction table) {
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

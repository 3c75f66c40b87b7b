/*
 * Opens the chat screen over the current screen when any chat channel exists, and clears the
 * pond's unread count; otherwise shows "Không có tin nhắn đến".
 */
package unnamed;

import main.GameCanvas;

final class CheckMessagesAction implements Action {
    CheckMessagesAction(MainMenu menu) {
    }

    public final void run() {
        if (ChatScreen.getInstance().channels.size() > 0) {
            ChatScreen.getInstance().open(GameCanvas.currentScreen);
            PondScreen.unreadMessages = 0;
        } else {
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }
}

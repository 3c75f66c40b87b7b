package unnamed;

import main.GameCanvas;

final class CheckMessagesAction implements Action {
    CheckMessagesAction(MainMenu menu) {
    }

    public final void run() {
        if (ChatScreen.getInstance().messages.size() > 0) {
            ChatScreen.getInstance().show(GameCanvas.currentScreen);
            PondScreen.resetScreen();
            PondScreen.newMessageCount = 0;
        } else {
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }
}

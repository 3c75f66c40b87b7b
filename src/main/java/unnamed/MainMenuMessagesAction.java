package unnamed;

import main.GameCanvas;

/**
 * The pond menu's "Tin nhắn": opens the chat screen only when at least one channel exists. Opening it resets the unread count
 * to zero.
 */
final class MainMenuMessagesAction implements Action
{
    /**
     * The menu argument is not kept.
     */
    MainMenuMessagesAction(MainMenu menu) { }

    public final void run()
    {
        if(ChatScreen.getInstance().channels.size() > 0)
        {
            // The current screen is read at the moment of the call and handed to the chat screen.
            ChatScreen.getInstance().open(GameCanvas.currentScreen);
            // The unread count is cleared only on this branch, so the notice path leaves it
            // unchanged.
            PondScreen.unreadMessages = 0;
        } else
        {
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }
}

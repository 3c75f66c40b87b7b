/*
 * Opens the shared menu with "Xóa" and "Đóng"; each item's action keeps this object and reaches
 * the chat screen back through getScreen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The chat screen's "Menu": delete the current conversation or close the chat.
 */
final class ChatScreenMenuAction implements Action {
    private final ChatScreen screen;

    ChatScreenMenuAction(ChatScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        Vector items = new Vector();
        items.addElement(new MenuItem("X\u00f3a", new DeleteConversationAction(this)));
        items.addElement(new MenuItem("\u0110\u00f3ng", new CloseChatScreenAction(this)));
        GameCanvas.menu.showList(items, 2);
    }

    /**
     * Accessor for the item actions, which hold this menu action rather than the screen.
     */
    static ChatScreen getScreen(ChatScreenMenuAction action) {
        return action.screen;
    }
}

/*
 * Keeps one shared chat menu, created on the first getInstance call, with three menu items whose
 * actions receive this menu, and a focused input field capped at 40 characters that spans the
 * screen width.
 */
package unnamed;

import main.GameCanvas;

public final class ChatMenu {
    private static ChatMenu instance;
    public InputField panel;
    public boolean visible;
    ChatTarget room;
    long lastTime;
    public MenuItem closeButton;
    public MenuItem chatButton;
    public MenuItem deleteButton;
    
    public static ChatMenu getInstance() {
        if (ChatMenu.instance == null) {
            return ChatMenu.instance = new ChatMenu();
        }
        return ChatMenu.instance;
    }
    
    protected ChatMenu() {
        this.visible = false;
        this.closeButton = new MenuItem("Đóng", new ClearInputAction(this));
        this.chatButton = new MenuItem("Chat", new ChatSendAction(this));
        this.deleteButton = new MenuItem("Xóa", new ChatDeleteAction(this));
        (this.panel = new InputField()).x = 0;
        // The field sits 22px above the soft-key bar, so GameCanvas sizes must be set before the
        // first getInstance call.
        this.panel.y = GameCanvas.height - GameCanvas.softKeyHeight - 22;
        this.panel.width = GameCanvas.width;
        this.panel.height = Screen.topMargin + 2;
        this.panel.focused = true;
        this.panel.setMaxChars(40);
    }
}

package unnamed;

/**
 * Sends the chat menu's typed line to the room it is bound to, then empties and hides the menu.
 */
final class ChatSendAction implements Action {
    private final ChatMenu owner;

    ChatSendAction(ChatMenu owner) {
        this.owner = owner;
    }

    public final void run() {
        // With no room bound the text is dropped, yet the line is still emptied and the menu
        // hidden.
        if (owner.room != null) {
            owner.room.sendChat(owner.panel.getText());
        }
        owner.panel.setText("");
        owner.visible = false;
    }
}

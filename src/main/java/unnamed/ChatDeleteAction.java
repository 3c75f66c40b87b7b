package unnamed;

/**
 * Deletes the last character of the chat menu's typed line.
 */
final class ChatDeleteAction implements Action {
    private final ChatMenu owner;

    ChatDeleteAction(ChatMenu owner) {
        this.owner = owner;
    }

    public final void run() {
        String text = owner.panel.getText();
        // An empty line is left as it is, so substring never gets an end of -1.
        if (text.length() > 0) {
            owner.panel.setText(text.substring(0, text.length() - 1));
        }
    }
}

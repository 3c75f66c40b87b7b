package unnamed;

/**
 * A chat channel's "Chat" key: sends the typed line to the channel's player.
 */
final class ChatScreenSendAction implements Action {
    private final ChatScreen screen;

    ChatScreenSendAction(ChatScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // All of the sending, including picking the target player, is left to ChatScreen.
        screen.sendMessage();
    }
}

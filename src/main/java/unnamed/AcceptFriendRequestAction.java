package unnamed;

/**
 * "Có" on a friend-request conversation: accepts the request.
 */
final class AcceptFriendRequestAction implements Action {
    private final ChatScreen screen;

    AcceptFriendRequestAction(ChatScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // true is the accept answer passed to the conversation.
        screen.answerRequest(true);
    }
}

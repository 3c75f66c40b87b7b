package unnamed;

/**
 * "Không" on a friend-request conversation: refuses the request.
 */
final class RefuseFriendRequestAction implements Action {
    private final ChatScreen screen;

    RefuseFriendRequestAction(ChatScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // Passes false, the refusing answer.
        screen.answerRequest(false);
    }
}

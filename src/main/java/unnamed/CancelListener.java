package unnamed;

/**
 * "Có" on a friend-request conversation: accepts the request.
 */
final class CancelListener implements Action {
    private final ChatScreen screen;

    CancelListener(ChatScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.answerRequest(true);
    }
}

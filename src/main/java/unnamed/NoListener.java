package unnamed;

/**
 * "Không" on a friend-request conversation: refuses the request.
 */
final class NoListener implements Action {
    private final ChatScreen screen;

    NoListener(ChatScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.answerRequest(false);
    }
}

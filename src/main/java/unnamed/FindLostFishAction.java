package unnamed;

/**
 * "Game khác" → "Tìm cá thất lạc": switches the lobby to that game (-67 mode 1), whose gates
 * then come back. The menu argument is not used.
 */
final class FindLostFishAction implements Action {
    FindLostFishAction(Action menu) {
    }

    public final void run() {
        // Only sends the request; the lobby changes when the reply arrives.
        PacketSender.getInstance().sendMiniGameRequest(1);
    }
}

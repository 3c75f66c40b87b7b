package unnamed;

/**
 * "Game khác" → "Vỏ sò bí mật": switches the lobby to that game (-67 mode 2), whose gates then
 * come back. The menu argument is not used.
 */
final class SecretShellAction implements Action {
    SecretShellAction(Action menu) {
    }

    public final void run() {
        // Sends mode 2; nothing changes locally until the reply.
        PacketSender.getInstance().sendMiniGameRequest(2);
    }
}

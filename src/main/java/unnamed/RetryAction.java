package unnamed;

import main.GameCanvas;

/**
 * OK to "Mất kết nối": back to the login screen, from where the player logs in again.
 */
final class RetryAction implements Action {
    /**
     * The handler argument is not used.
     */
    RetryAction(PacketHandler handler) {
    }

    public final void run() {
        GameCanvas.closeDialog();
        // Reconnecting happens only by logging in again from this screen.
        GameCanvas.loginScreen.show();
    }
}

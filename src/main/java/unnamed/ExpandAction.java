package unnamed;

import main.GameCanvas;

/**
 * "Có" to the pond licence price: buys the licence (-13 with a non-zero byte).
 */
final class ExpandAction implements Action {
    ExpandAction(PondScreen owner) {
    }

    public final void run() {
        // The price dialog closes before the purchase request goes out.
        GameCanvas.closeDialog();
        PacketSender.getInstance().sendExpandPond(1);
    }
}

package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Có" to a server prompt (-45 of type 1): opens the link it came with, then ends the MIDlet, as
 * PlatformLinkAction does for a prompt shown on entering the pond.
 */
final class PromptAction implements Action {
    /**
     * The handler argument is not used.
     */
    PromptAction(PacketHandler handler) {
    }

    public final void run() {
        try {
            GameCanvas.closeDialog();
            FishMidlet.instance.platformRequest(PondScreen.pendingText);
            // If platformRequest throws ConnectionNotFoundException, this is skipped and the
            // MIDlet keeps running.
            FishMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException ex) {
        }
    }
}

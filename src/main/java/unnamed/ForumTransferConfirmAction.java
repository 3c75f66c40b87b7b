package unnamed;

import main.GameCanvas;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishMidlet;

/**
 * "Có" on the pond menu's forum question (ForumTransferAction).
 */
final class ForumTransferConfirmAction implements Action {

    /**
     * The prompt is not kept; nothing of it is needed once the answer is yes.
     */
    ForumTransferConfirmAction(ForumTransferAction prompt) {
    }

    /**
     * Opens a partner-specific portal address through the platform. If no handler exists, the
     * exception is caught and nothing else happens.
     */
    public final void run() {
        try {
            // The dialog is closed before the request, so it is gone even when no handler exists.
            GameCanvas.closeDialog();
            String url = (new StringBuffer()).append("http://").append(FishMidlet.partner).append(".gameportal.example").toString();
            FishMidlet.instance.platformRequest(url);
            return;
        }
        catch (ConnectionNotFoundException exception) {
            return;
        }
    }
}

package unnamed;

import main.GameCanvas;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishMidlet;

final class ForumDialog implements Action {

    ForumDialog(ForumTransferAction forumtransferaction) {
    }

    /**
     * Opens a partner-specific portal address through the platform. If no handler exists, the
     * exception is caught and nothing else happens.
     */
    public final void run() {
        try {
            GameCanvas.closeDialog();
            String s = (new StringBuffer()).append("http://").append(FishMidlet.partner).append(".gameportal.example").toString();
            FishMidlet.instance.platformRequest(s);
            return;
        }
        catch (ConnectionNotFoundException exception) {
            return;
        }
    }
}

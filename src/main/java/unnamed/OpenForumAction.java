package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishMidlet;
import main.GameCanvas;

/**
 * Closes the confirm box and asks the platform to open the partner's forum address; if no handler
 * exists, nothing else happens.
 */
final class OpenForumAction implements Action {

    OpenForumAction(ForumPromptAction prompt) {
    }

    public final void run() {
        try {
            // The dialog closes first, so it is gone even when the request throws.
            GameCanvas.closeDialog();
            // A null partner becomes the text "null" in the host.
            String url = (new StringBuffer()).append("http://").append(FishMidlet.partner).append(".gameportal.example").toString();
            FishMidlet.instance.platformRequest(url);
        } catch (ConnectionNotFoundException exception) {
        }
    }
}

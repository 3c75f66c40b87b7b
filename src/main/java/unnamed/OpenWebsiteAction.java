package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Có" to the lobby's forum question: closes the confirm box and asks the platform to open the
 * partner's portal address. The constructor argument is not used.
 */
final class OpenWebsiteAction implements Action {
 OpenWebsiteAction(LobbyForumAction callback) {
     }

 public final void run() {
  try {
            GameCanvas.closeDialog();
            String url = new StringBuffer().append("http://").append(FishMidlet.partner).append(".portal.example").toString();
            FishMidlet.instance.platformRequest(url);
        } catch (ConnectionNotFoundException e) {
        }
 }
}

package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Có" to the server prompt shown on entering the pond: hands its link to the platform as a
 * request, then ends the midlet.
 */
final class PlatformLinkAction implements Action
{
    PlatformLinkAction(PondScreen pond) {}

    public final void run()
    {
        try
        {
            GameCanvas.closeDialog();
            // If the request cannot be handled, the exception is caught and the app stays running.
            FishMidlet.instance.platformRequest(PondScreen.pendingText);
            FishMidlet.instance.notifyDestroyed();
            return;
        }
        catch(ConnectionNotFoundException ex) { return; }
    }
}

package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.FishMidlet;
import main.GameCanvas;

/**
 * "Có" on "Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?": closes the dialog and
 * asks the platform to open the address, then exits the app; if the request
 * fails, the app stays open.
 */
final class OpenUpdatePageAction implements Action
{
    private final UpdatePromptAction owner;

    OpenUpdatePageAction(UpdatePromptAction parent)
    {
        owner = parent;
    }

    public final void run()
    {
        try
        {
            GameCanvas.closeDialog();
            // The host is built from the partner name, like the forum address.
            FishMidlet.instance.platformRequest((new StringBuffer()).append("http://").append(FishMidlet.partner).append(".fishgame.example").toString());
            // Both exit calls follow the request inside the try. A thrown
            // ConnectionNotFoundException skips them.
            LoginScreen.exitApp();
            FishMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e)
        {
            e.printStackTrace();
        }
    }
}

package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Action;
import unnamed.PacketHandler;
import unnamed.PlayerInfo;
import unnamed.SocketClient;

/**
 * The MIDlet. The server address comes from the application properties Fish-Host and Fish-Port,
 * or else from the system properties fish.host and fish.port; the default is this machine.
 */
public class FishMidlet extends MIDlet {
    public static FishMidlet instance;
    public static PlayerInfo myPlayerInfo;
    public static String IP = "127.0.0.1";
    public static int PORT = 7777;
    public static String version = "1.0.0";
    public static String partner = "www";
    public static String refcode = "";
    private static GameCanvas gameCanvas;

    protected void startApp() {
        // startApp runs again after a pause; an existing canvas is shown again instead of
        // rebuilding the game.
        if (gameCanvas != null) {
            Display.getDisplay(this).setCurrent(gameCanvas);
            return;
        }
        instance = this;
        IP = setting("Fish-Host", "fish.host", IP);
        // Integer.parseInt throws on a non-numeric port value, and this happens before the canvas
        // exists.
        PORT = Integer.parseInt(setting("Fish-Port", "fish.port", String.valueOf(PORT)));
        version = setting("MIDlet-Version", "fish.version", version);
        partner = setting("Fish-Partner", "fish.partner", partner);
        refcode = setting("Fish-Refcode", "fish.refcode", refcode);
        myPlayerInfo = new PlayerInfo();
        gameCanvas = new GameCanvas();
        // The packet listener is attached before the frame loop starts.
        SocketClient.getInstance().setListener(PacketHandler.getInstance());
        Display.getDisplay(this).setCurrent(gameCanvas);
        gameCanvas.start();
    }

    private String setting(String appProperty, String systemProperty, String fallback) {
        String value = getAppProperty(appProperty);
        if (value == null) {
            value = System.getProperty(systemProperty);
        }
        // An empty value counts as unset, so the fallback applies.
        return value == null || value.length() == 0 ? fallback : value;
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        // The frame loop is stopped first, then the connection is closed.
        GameCanvas.stop();
        SocketClient.getInstance().disconnect();
    }

    /**
     * Sends a text message. This profile has no messaging API (JSR-120), so the message cannot go
     * and the failure action runs.
     */
    public static void sendSMS(String text, String number, Action onSent, Action onFailed) {
        // The failure action may be null, in which case nothing runs.
        if (onFailed != null) {
            onFailed.run();
        }
    }
}

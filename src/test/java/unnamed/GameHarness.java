package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import main.GameCanvas;
import stubserver.GameServer;

/**
 * Runs the game as the README does, inside the test JVM: the stand-in server on an ephemeral port
 * and main.FishMidlet in MicroEmulator's headless mode, loaded by the system class loader so that
 * tests see the game's statics. Tests press keys and choose menu entries the way a user does.
 */
public final class GameHarness {
    public static GameServer server;

    public interface Condition {
        boolean holds();
    }

    private GameHarness() {
    }

    /** Starts the server and the MIDlet once per JVM and waits for the login screen. */
    public static synchronized void start() throws Exception {
        // Starts only once per JVM. The non-null server marks it started, and synchronized keeps
        // two callers from both starting.
        if (server != null) {
            return;
        }
        // Set before MicroEmulator starts, so no display is needed.
        System.setProperty("java.awt.headless", "true");
        // Port 0 takes a free port; the real one is read back below.
        server = GameServer.start(0);
        // Set before the MIDlet launches, so they are in place whenever it reads them.
        System.setProperty("fish.host", "127.0.0.1");
        System.setProperty("fish.port", String.valueOf(server.getPort()));
        org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "main.FishMidlet"});
        check(waitFor(new Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen instanceof LoginScreen;
            }
        }, 20000), "the login screen did not open");
    }

    /** Logs in with the given account from the login screen and waits for the pond. */
    public static void login(String account, String password) throws Exception {
        start();
        LoginScreen login = GameCanvas.loginScreen;
        login.accountField.setText(account);
        login.passwordField.setText(password);
        key(-6);
        check(waitFor(new Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen instanceof PondScreen && GameCanvas.popup == null;
            }
        }, 20000), "the pond did not open after login");
    }

    /** Presses and releases a key with the raw key code, as the phone delivers it. */
    public static void key(int keyCode) throws Exception {
        // Canvas.keyPressed and keyReleased are protected, hence the reflection.
        Method pressed = GameCanvas.class.getDeclaredMethod("keyPressed", new Class[] {int.class});
        Method released = GameCanvas.class.getDeclaredMethod("keyReleased", new Class[] {int.class});
        pressed.setAccessible(true);
        released.setAccessible(true);
        pressed.invoke(GameCanvas.canvas, new Object[] {new Integer(keyCode)});
        released.invoke(GameCanvas.canvas, new Object[] {new Integer(keyCode)});
        // Gives the frame loop time to act on the key before the caller checks anything.
        frames(3);
    }

    /** Lets the frame loop run for n frames. */
    public static void frames(int n) throws InterruptedException {
        // Assumes about 60 ms per frame; the sleep is not tied to the loop itself.
        Thread.sleep(60L * n);
    }

    public static boolean waitFor(Condition condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Polls every 20 ms.
        while (System.currentTimeMillis() < end) {
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        // One last check after the deadline, so a condition met at the very end still counts, and
        // a time of 0 or less still checks once.
        return condition.holds();
    }

    /** The entries of the open menu (GameCanvas.menu). */
    public static Vector menuItems() throws Exception {
        return (Vector) field(GameCanvas.menu, "items");
    }

    /** Runs the open menu's entry with this caption, as a user selecting it does. */
    public static void chooseMenu(String caption) throws Exception {
        Vector items = menuItems();
        check(GameCanvas.menu.isActive, "no menu is open");
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            if (caption.equals(item.caption)) {
                // Closes the menu first, as a real selection does, so a menu the action opens
                // stays open.
                GameCanvas.menu.isActive = false;
                item.action.run();
                frames(2);
                return;
            }
        }
        throw new AssertionError("no menu entry " + caption);
    }

    /** The text of the open message or confirm box, its lines joined by spaces; null when none is open. */
    public static String popupText() throws Exception {
        // Only a ChoicePopup has text here; any other popup type gives null.
        if (!(GameCanvas.popup instanceof ChoicePopup)) {
            return null;
        }
        String[] lines = (String[]) field(GameCanvas.popup, "lines");
        StringBuffer text = new StringBuffer();
        for (int i = 0; lines != null && i < lines.length; i++) {
            text.append(i == 0 ? "" : " ").append(lines[i]);
        }
        return text.toString();
    }

    /** Waits for a box whose text contains the given words. */
    public static void expectPopup(final String words) throws Exception {
        boolean shown = waitFor(new Condition() {
            public boolean holds() {
                try {
                    String text = popupText();
                    return text != null && text.indexOf(words) >= 0;
                } catch (Exception e) {
                    return false;
                }
            }
        }, 10000);
        check(shown, "expected a box saying \"" + words + "\" but the box says " + popupText());
    }

    /** Presses the open box's button: for a confirm box, the choice with this caption. */
    public static void answerPopup(String caption) throws Exception {
        SoftKeyBar popup = GameCanvas.popup;
        check(popup != null, "no box is open");
        Vector choices = (Vector) field(popup, "items");
        // Named choices are tried first; a box with none falls back to its middle button.
        for (int i = 0; choices != null && i < choices.size(); i++) {
            MenuItem choice = (MenuItem) choices.elementAt(i);
            if (caption.equals(choice.caption)) {
                choice.action.run();
                frames(2);
                return;
            }
        }
        MenuItem middle = (MenuItem) field(popup, "middleItem");
        check(middle != null && caption.equals(middle.caption), "the box has no button " + caption);
        middle.action.run();
        frames(2);
    }

    /**
     * Walks up the superclasses, since getDeclaredField sees only a class's own fields. For a
     * shadowed name the nearest subclass wins.
     */
    public static Object field(Object owner, String name) throws Exception {
        Class type = owner.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Throws AssertionError so that JUnit reports the failure with this message.
     */
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}

/*
 * Sets up the screen metrics and an offscreen buffer in the constructor; start() then builds the
 * screens and runs a thread that calls tick() and paints about every 50 ms. Key and pointer
 * callbacks record state into the static arrays and fields, and each key press is also handed to
 * the top layer; the per-frame logic reads that state. Input goes to one layer at a time: the
 * popup box if one is set, else the active menu, else the current screen. Every box helper clears
 * latched keys and sets popup, and closeDialog() clears it.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Action;
import unnamed.ChatMenu;
import unnamed.ChoicePopup;
import unnamed.TouchScroller;
import unnamed.LoginScreen;
import unnamed.MenuItem;
import unnamed.MessageScreen;
import unnamed.MissionCompleteDialog;
import unnamed.ParticlePoint;
import unnamed.PondScreen;
import unnamed.Screen;
import unnamed.ScrollableMenu;
import unnamed.SoftKeyBar;

/**
 * The game's canvas and hub: screen metrics, key and pointer state, the current screen, the frame
 * loop, the one menu and the message, confirm and wait boxes.
 */
public final class GameCanvas extends Canvas implements Runnable {
    public static GameCanvas canvas;
    public static Graphics canvasGraphics;
    public static int width;
    public static int height;
    public static int centerX;
    public static int centerY;
    public static int dialogWidth;
    public static int softKeyHeight = 22;
    public static int bottomInset = 22;
    public static int mapWidth;
    public static int mapHeight;
    public static int waterHeight;
    public static int scrollSpeed = 15;

    /**
     * Indexed by slotOf: keys[slot] is latched true by a press or repeat and stays so until
     * clearKeys(), while keyDown[slot] is true only from press to release.
     */
    public static boolean[] keys = new boolean[14];
    public static boolean[] keyDown = new boolean[14];
    /** Number keys 0-9 only: the storage and the crossbreed list pick their tabs with them. */
    public static boolean[] keyHits = new boolean[10];
    /**
     * pointerPressed and pointerDown are set by a press and both cleared by the release;
     * pressX/pressY keep where the touch began while pointerX/pointerY follow drags.
     */
    public static boolean pointerPressed;
    public static boolean pointerReleased;
    public static boolean pointerDown;
    public static int pointerX;
    public static int pointerY;
    public static int pressX;
    public static int pressY;
    /**
     * One point is added per press, and all are removed together on release.
     */
    public static Vector touchEvents = new Vector();

    public static Screen currentScreen;
    public static PondScreen pondScreen;
    public static LoginScreen loginScreen;
    public static MessageScreen messageScreen;
    /**
     * When non-null this box takes every key press and each frame's input, and it is painted above
     * the menu.
     */
    public static SoftKeyBar popup;
    public static ChatMenu chatMenu;
    public static ScrollableMenu menu;
    public static TouchScroller listScroller;
    public static ChoicePopup choicePopup;
    public static MissionCompleteDialog rewardDialog;

    /**
     * Cleared by stop(); the loop ends after the frame in progress.
     */
    private static boolean running;
    /**
     * All painting goes into this full-canvas image, which is copied to the screen in one
     * drawImage at the end of paint.
     */
    private Image buffer;

    public GameCanvas() {
        setFullScreenMode(true);
        canvas = this;
        width = getWidth();
        height = getHeight();
        centerX = width / 2;
        centerY = height / 2;
        // Screen width less 20, capped at 220: a width of 176 gives 156, and 320 gives 220.
        dialogWidth = width - 20 > 220 ? 220 : width - 20;
        // At least 240 wide, so a 176 px screen still gets a 240 px map.
        mapWidth = width < 240 ? 240 : width;
        mapHeight = height;
        waterHeight = height - 40;
        buffer = Image.createImage(width, height);
        canvasGraphics = buffer.getGraphics();
        // Three soft-key anchors along the bottom 22 px strip: left at x 0, middle at centerX-20,
        // right at width-40; on a 240x320 screen they are (0,298), (100,298) and (200,298).
        Screen.buttonRects = new ParticlePoint[] {
            new ParticlePoint(0, height - softKeyHeight, 0),
            new ParticlePoint(centerX - 20, height - softKeyHeight, 0),
            new ParticlePoint(width - 40, height - softKeyHeight, 0)};
        // tick() and paint() use menu and listScroller without null checks, so the constructor has
        // to run before start() launches the thread.
        menu = new ScrollableMenu();
        listScroller = new TouchScroller();
        choicePopup = new ChoicePopup();
        rewardDialog = new MissionCompleteDialog();
        chatMenu = ChatMenu.getInstance();
    }

    /** Creates the screens; the first one shown is the login screen. */
    public final void start() {
        loginScreen = new LoginScreen();
        pondScreen = PondScreen.getInstance();
        messageScreen = MessageScreen.instance;
        loginScreen.show();
        // run() loops only while this is true, so it is set before the thread starts.
        running = true;
        new Thread(this).start();
    }

    /**
     * serviceRepaints() blocks until paint() has run, so each frame's drawing is done before its
     * time is measured. The sleep pads a frame to 50 ms: 30 ms of work sleeps 20, and 70 ms still
     * sleeps 1 so other threads get a turn.
     */
    public final void run() {
        while (running) {
            long frameStart = System.currentTimeMillis();
            try {
                tick();
            } catch (Exception e) {
                e.printStackTrace();
            }
            repaint();
            serviceRepaints();
            long spent = System.currentTimeMillis() - frameStart;
            try {
                Thread.sleep(spent < 50 ? 50 - spent : 1);
            } catch (InterruptedException e) {
            }
        }
    }

    /** One frame: the screen's logic, the menu's slide, then input for whatever is on top. */
    static void tick() {
        // Read once so that update, held-key handling and handleInput all act on the same screen
        // even if one of them switches currentScreen.
        Screen screen = currentScreen;
        if (screen != null) {
            screen.update();
            screen.handleHeldKeys();
        }
        menu.animate();
        // Only the top layer gets handleInput in a frame; the screen still updates underneath.
        if (popup != null) {
            popup.handleInput();
        } else if (menu.isActive) {
            menu.update();
        } else if (screen != null) {
            screen.handleInput();
        }
        listScroller.update();
        // Set by the release callback and cleared here, so handlers see a release during one tick
        // only.
        pointerReleased = false;
    }

    protected final void paint(Graphics g) {
        Graphics graphics = canvasGraphics;
        // The buffer's Graphics is reused every frame, so any translation or clip left from before
        // is undone before clearing to black.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, width, height);
        graphics.setColor(0);
        graphics.fillRect(0, 0, width, height);
        if (currentScreen != null) {
            currentScreen.paint(graphics);
        }
        // Undone again after the screen paints, so the menu and popup draw in canvas coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, width, height);
        if (menu.isActive) {
            menu.paint(graphics);
        }
        if (popup != null) {
            popup.paint(graphics);
        }
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /** Key slot of a raw key code: digits 0-9, '*' 10, '#' 11, soft keys 12 and 13, arrows as 2/4/6/8, fire 5. */
    final int slotOf(int keyCode) {
        // Digit codes are tested first, so number keys never go through getGameAction; KEY_NUM7
        // gives slot 7.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return keyCode - KEY_NUM0;
        }
        if (keyCode == KEY_STAR) {
            return 10;
        }
        if (keyCode == KEY_POUND) {
            return 11;
        }
        if (keyCode == -6 || keyCode == -21) {
            return 12;
        }
        if (keyCode == -7 || keyCode == -22) {
            return 13;
        }
        int action;
        try {
            // getGameAction throws IllegalArgumentException for a code the device does not know;
            // such keys get no slot.
            action = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return -1;
        }
        // Arrows and fire share the slots of digits 2, 4, 6, 8 and 5, so an arrow and its digit
        // count as the same key.
        switch (action) {
            case UP:
                return 2;
            case LEFT:
                return 4;
            case RIGHT:
                return 6;
            case DOWN:
                return 8;
            case FIRE:
                return 5;
            default:
                return -1;
        }
    }

    protected final void keyPressed(int keyCode) {
        int slot = slotOf(keyCode);
        if (slot >= 0) {
            // Both arrays are written before dispatch, so the handler already sees the key as
            // pressed.
            keys[slot] = true;
            keyDown[slot] = true;
        }
        if (popup != null) {
            popup.onKey(keyCode);
        } else if (currentScreen != null) {
            currentScreen.handleKey(keyCode);
        }
        // Runs after the handler, so keyHits records false when the handler cleared keys, for
        // example via clearKeys(); a digit's slot is always 0-9, inside keyHits.
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            // a digit that no text field took
            keyHits[slot] = keys[slot];
        }
    }

    /**
     * A repeat only re-latches keys; keyDown is already true from the press.
     */
    protected final void keyRepeated(int keyCode) {
        int slot = slotOf(keyCode);
        if (slot >= 0) {
            keys[slot] = true;
        }
    }

    /**
     * Only keyDown is cleared; the latched keys entry stays until clearKeys().
     */
    protected final void keyReleased(int keyCode) {
        int slot = slotOf(keyCode);
        if (slot >= 0) {
            keyDown[slot] = false;
        }
    }

    protected final void pointerPressed(int x, int y) {
        pointerX = pressX = x;
        pointerY = pressY = y;
        pointerPressed = true;
        pointerDown = true;
        touchEvents.addElement(new ParticlePoint(x, y, 0));
    }

    protected final void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
    }

    protected final void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerReleased = true;
        pointerPressed = false;
        pointerDown = false;
        touchEvents.removeAllElements();
    }

    /**
     * Both edges are inclusive, so the box spans w+1 pixels: x 10 with w 20 accepts 10 to 30.
     */
    public static boolean isPointerIn(int x, int y, int w, int h) {
        return pointerX >= x && pointerX <= x + w && pointerY >= y && pointerY <= y + h;
    }

    /**
     * Clears only the latched keys; keyDown and keyHits are left as they are.
     */
    public static void clearKeys() {
        for (int i = 0; i < keys.length; i++) {
            keys[i] = false;
        }
    }

    /** A box with the text and an OK button that closes it. */
    public static void showMessage(String text) {
        showMessage(text, new CloseDialogAction());
    }

    /** A box with the text and an OK button that runs the action. */
    public static void showMessage(String text, Action onOk) {
        // Clearing first stops a key still latched from the press that opened the box from acting
        // inside it.
        clearKeys();
        choicePopup.show(text, new MenuItem("OK", onOk), null);
        popup = choicePopup;
    }

    /** Yes/No: "Có" runs the action, "Không" closes. */
    public static void showConfirm(String text, Action onYes) {
        Vector choices = new Vector();
        choices.addElement(new MenuItem("Có", onYes));
        choices.addElement(new MenuItem("Không", new CloseDialogAction()));
        showConfirm(text, choices);
    }

    /** A box whose button runs the chosen one of the given menu items. */
    public static void showConfirm(String text, Vector choices) {
        clearKeys();
        choicePopup.show(text, new MenuItem("", null), choices);
        popup = choicePopup;
    }

    /** A box with no buttons; the reply that ends the wait closes it. */
    public static void showWaiting(String text) {
        clearKeys();
        // No button and no choices.
        choicePopup.show(text, null, null);
        popup = choicePopup;
    }

    public static void showReward(int mission, int gold, int xu, int exp, Vector rewards, MenuItem ok) {
        clearKeys();
        rewardDialog.show(mission, gold, xu, exp, rewards);
        rewardDialog.setButton(ok);
        popup = rewardDialog;
    }

    public static void closeDialog() {
        // Input and painting fall back to the menu or the screen from the next frame.
        popup = null;
    }

    /** First visible index in x and the end index (exclusive) in y of a list scrolled by scroll. */
    public static ParticlePoint visibleRange(int scroll, int itemSize, int count, int perRow, int viewSize) {
        int first = scroll / itemSize * perRow;
        // Integer division truncates toward zero, so only a scroll of minus itemSize or less makes
        // first negative, and that is clamped to 0.
        if (first < 0) {
            first = 0;
        }
        int end = (scroll + viewSize) / itemSize * perRow + perRow;
        if (end > count) {
            end = count;
        }
        return new ParticlePoint(first, end, 0);
    }

    static void stop() {
        // The thread exits at its next loop check, after the current frame's sleep.
        running = false;
    }

    /** The button action that only closes the current box. */
    static final class CloseDialogAction implements Action {
        public final void run() {
            closeDialog();
        }
    }
}

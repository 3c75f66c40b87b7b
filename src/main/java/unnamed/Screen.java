package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Base of the game's screens: the three soft keys and the per-frame hooks the canvas calls.
 */
public abstract class Screen {
    /** Row pitch of lists and fields. */
    public static int lineHeight = 18;
    /** Top of a list below its title. */
    public static int topMargin = 18;
    /** The left, centre and right soft-key boxes, 40x22 each. */
    public static ParticlePoint[] buttonRects;

    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;
    public int x;
    public int y;
    public int width;
    public int height;
    public int selectedIndex;
    public int scrollOffset;
    public int targetScroll;
    public int scrollVelocity;
    public int scrollDelta;
    public int slideY;

    public void show() {
        GameCanvas.currentScreen = this;
    }

    public void update() {
    }

    public void paint(Graphics g) {
        // Undoes any translation left by a subclass, so soft keys draw in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        PanelRenderer.drawSoftKeys(g, leftCommand, centerCommand, rightCommand);
    }

    /** Soft keys: fire or a tap on the centre box runs the centre command, the soft keys the side ones. */
    public void handleInput() {
        // A tap on a box consumes the press and returns, so keys are not checked that frame.
        if (GameCanvas.pointerPressed && buttonRects != null) {
            for (int i = 0; i < 3; i++) {
                if (GameCanvas.isPointerIn(buttonRects[i].x, buttonRects[i].y, 40, 22)) {
                    GameCanvas.pointerPressed = false;
                    // Box 0 is left, 1 is centre and 2 is right.
                    runCommand(i == 0 ? leftCommand : i == 1 ? centerCommand : rightCommand);
                    return;
                }
            }
        }
        if (GameCanvas.keys[5]) {
            // Each flag is cleared before running, so one press fires once even if the action
            // opens another screen.
            GameCanvas.keys[5] = false;
            runCommand(centerCommand);
        }
        if (GameCanvas.keys[12]) {
            GameCanvas.keys[12] = false;
            runCommand(leftCommand);
        }
        if (GameCanvas.keys[13]) {
            GameCanvas.keys[13] = false;
            runCommand(rightCommand);
        }
    }

    private static void runCommand(MenuItem command) {
        // A null command, or one without an action, does nothing.
        if (command != null && command.action != null) {
            command.action.run();
        }
    }

    public void handleKey(int keyCode) {
    }

    /** Called each frame for keys that are held down. */
    public void handleHeldKeys() {
    }

    /** A list row was tapped. */
    public void onSelect(int index) {
        selectedIndex = index;
    }

    public void hide() {
        onHide();
    }

    public void onHide() {
    }

    public void close() {
        // close goes through hide, so overriding hide changes close too.
        hide();
    }
}

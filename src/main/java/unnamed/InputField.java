package unnamed;

import main.GameCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * One-line text field drawn on the game canvas. Keys 0-9 type like a phone (multi-tap: pressing
 * the same key again within a second replaces the last character with the key's next one);
 * characters that arrive as key codes from a keyboard are typed as they are. Backspace or the
 * clear key (-8) deletes the last character.
 *
 * Modes: 0 any text, 1 digits only, 2 password (drawn as '*'), 3 account name (letters and
 * digits only, see isAllowedChar).
 *
 * commandItem is the field's own command ("Nhập"): screens put it on a soft key, and it opens
 * the phone's native text box to edit the text.
 */
public final class InputField implements CommandListener {
    /**
     * Must be set before activate, which gets the Display from it.
     */
    public static MIDlet midlet;
    public static Graphics canvasGraphics;

    /** Characters of keys 0-9, cycled by multi-tap. */
    private static final String[] KEY_CHARS = {
        " 0", ".,?!'\"-_@/1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"
    };
    /**
     * A repeat press of the same key within 1000 ms cycles the character; a slower press types a
     * new one.
     */
    private static final int MULTI_TAP_MS = 1000;
    /**
     * Set once a letter comes straight from a keyboard. Such a device types digits with its digit
     * keys, so from then on 0-9 are typed as digits instead of multi-tapped.
     */
    static boolean keyboard;

    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    public MenuItem commandItem;
    private String text = "";
    private int mode;
    /**
     * Both the key path and the text box stop at this limit.
     */
    private int maxChars = 50;
    /** Key whose character is still cycling, or -1. */
    private int lastKey = -1;
    private long lastKeyTime;
    /**
     * Position, among the characters the mode accepts, of the one the cycling key last typed.
     */
    private int tapIndex;
    /**
     * Frame counter. The caret shows for 4 frames, then hides for 4.
     */
    private int blink;
    private TextBox textBox;
    private Command okCommand;
    private Displayable previous;

    public InputField() {
        this.commandItem = new MenuItem("Nhập", new ActivateFieldAction(this));
    }

    /** Account names: ASCII letters and digits. */
    public static boolean isAllowedChar(char c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9';
    }

    public final String getText() {
        return this.text;
    }

    /** null (a record never saved) empties the field. */
    public final void setText(String text) {
        this.text = text == null ? "" : text;
        this.lastKey = -1;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setMaxChars(int maxChars) {
        this.maxChars = maxChars;
    }

    /**
     * Takes raw key codes: negative codes are device keys, and 32 and above are characters.
     */
    public final void handleKey(int key) {
        if (key >= '0' && key <= '9') {
            // A digit typed into the field does not also steer or fire the screen.
            GameCanvas.keys[key - '0'] = false;
        }
        // 8 and 127 are ASCII backspace and delete. Deleting also ends any multi-tap cycle.
        if (key == -8 || key == 8 || key == 127) {
            if (this.text.length() > 0) {
                this.text = this.text.substring(0, this.text.length() - 1);
            }
            this.lastKey = -1;
        } else if (key >= '0' && key <= '9' && this.mode != 1 && !keyboard) {
            this.multiTap(key);
        } else {
            this.lastKey = -1;
            // Arrows, soft keys and other control codes type nothing.
            if (key >= 32) {
                char c = (char) key;
                if (Character.isLowerCase(c) || Character.isUpperCase(c)) {
                    keyboard = true;
                }
                // A character the mode rejects, or one beyond maxChars, is dropped silently.
                if (this.accepts(c) && this.text.length() < this.maxChars) {
                    this.text += c;
                }
            }
        }
    }

    /**
     * Cycles only through characters the mode accepts. In mode 3, key 1 gives only '1', while key
     * 2 gives a, b, c, 2.
     */
    private void multiTap(int key) {
        String chars = "";
        String all = KEY_CHARS[key - '0'];
        for (int i = 0; i < all.length(); i++) {
            if (this.accepts(all.charAt(i))) {
                chars += all.charAt(i);
            }
        }
        long now = System.currentTimeMillis();
        if (key == this.lastKey && now - this.lastKeyTime < MULTI_TAP_MS) {
            // Wraps round: presses of key 2 give a, b, c, 2, then a again.
            this.tapIndex = (this.tapIndex + 1) % chars.length();
            // Every other edit resets lastKey, so the last character is still the one this key
            // typed.
            this.text = this.text.substring(0, this.text.length() - 1) + chars.charAt(this.tapIndex);
        } else if (this.text.length() < this.maxChars) {
            this.tapIndex = 0;
            this.text += chars.charAt(0);
        } else {
            // A full field keeps its text, and the cycle ends so the next press starts fresh.
            this.lastKey = -1;
            return;
        }
        // The time is stamped after each press, so each repeat has a fresh second.
        this.lastKey = key;
        this.lastKeyTime = now;
    }

    private boolean accepts(char c) {
        if (this.mode == 1) {
            return c >= '0' && c <= '9';
        }
        if (this.mode == 3) {
            return isAllowedChar(c);
        }
        return true;
    }

    /** The text as drawn: a password shows '*', except the character still being multi-tapped. */
    final String displayText() {
        if (this.mode != 2) {
            return this.text;
        }
        StringBuffer masked = new StringBuffer();
        int length = this.text.length();
        // Only the last character can be cycling, so only it shows in clear, for up to a second.
        boolean cycling = this.lastKey >= 0 && System.currentTimeMillis() - this.lastKeyTime < MULTI_TAP_MS;
        for (int i = 0; i < length; i++) {
            masked.append(cycling && i == length - 1 ? this.text.charAt(i) : '*');
        }
        return masked.toString();
    }

    /** Called once a frame: blinks the caret. */
    public final void update() {
        this.blink++;
    }

    /**
     * Saves the clip and restores it at the end, because clipRect can only narrow it.
     */
    public final void paint(Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.setColor(this.focused ? 0xFFFFFF : 0xDDDDDD);
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(this.focused ? 0xFF8000 : 0x808080);
        g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
        // Keeps text 2 pixels inside each side so that scrolled text does not cover the border.
        g.clipRect(this.x + 2, this.y, this.width - 4, this.height);
        String shown = this.displayText();
        int textWidth = TextRenderer.font.stringWidth(shown);
        int textX = this.x + 3;
        // Long text is scrolled left so its end and the caret stay in view.
        if (textWidth > this.width - 8) {
            // For example, width 100 and textWidth 120 give textX = x - 25, so the text ends at x
            // + 95 with room for the caret.
            textX = this.x + this.width - 5 - textWidth;
        }
        TextRenderer.drawText(g, shown, textX, this.y + this.height / 2, 0, 6);
        // The caret is visible on frames 0-3, hidden on 4-7, and so on.
        if (this.focused && this.blink / 4 % 2 == 0) {
            g.setColor(0);
            g.drawLine(textX + textWidth + 1, this.y + 3, textX + textWidth + 1, this.y + this.height - 4);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /** Opens the phone's text box on the field's text; OK copies the edit back. */
    public final void activate() {
        int constraints = TextField.ANY;
        if (this.mode == 1) {
            constraints = TextField.NUMERIC;
        } else if (this.mode == 2) {
            constraints = TextField.ANY | TextField.PASSWORD;
        }
        Display display = Display.getDisplay(midlet);
        // The current screen is kept so that commandAction can return to it.
        this.previous = display.getCurrent();
        this.textBox = new TextBox("Nhập", this.text, this.maxChars, constraints);
        this.okCommand = new Command("OK", Command.OK, 1);
        this.textBox.addCommand(this.okCommand);
        this.textBox.addCommand(new Command("Hủy", Command.CANCEL, 2));
        this.textBox.setCommandListener(this);
        display.setCurrent(this.textBox);
    }

    /**
     * Any command other than OK discards the edit; both paths return to the saved screen.
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.okCommand) {
            this.setText(this.textBox.getString());
        }
        this.textBox = null;
        Display.getDisplay(midlet).setCurrent(this.previous);
    }
}

/*
 * Shows a titled block of wrapped text as a popup over the screen that was current when open was
 * called, and goes back to that screen when hidden. open sizes and centres the panel and works out
 * how far the text can scroll. paint draws the parent, then the panel, then the text, easing
 * scrollY toward scrollTarget and clamping it to that range. handleInput moves the target in
 * either direction using two key flags.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageScreen extends Screen {

    public static MessageScreen instance;
    private String title;
    private String[] lines;
    private int width;
    private int height;
    private int originX;
    private int originY;
    private int scrollY;
    private int scrollTarget;
    private int scrollMin;
    /**
     * Screen painted underneath and shown again on hide.
     */
    private Screen parent;

    public final void open(final String title, final String text) {
        this.parent = GameCanvas.currentScreen;
        this.title = title;
        this.width = GameCanvas.dialogWidth;
        this.height = GameCanvas.height - GameCanvas.softKeyHeight - 40;
        this.originX = (GameCanvas.width - this.width) / 2;
        this.originY = (GameCanvas.height - this.height) / 2;
        PanelRenderer.getInstance().open(this.title, GameCanvas.width - 40, GameCanvas.height - 40, 1);
        this.lines = TextRenderer.font.wrap(text, this.width - 16);
        int y = this.originY + 5;
        for (int length = this.lines.length, i = 0; i < length; ++i) {
            if (this.lines[i].length() > 0) {
                y += 15;
            }
        }
        // Negative overhang: 20 non-empty lines with originY 30 reach y 335, so on a 320-px screen
        // with 20-px soft keys scrollMin is -335 + 320 - 20 - 10 = -45.
        this.scrollMin = -y + GameCanvas.height - GameCanvas.softKeyHeight - 10;
        super.show();
    }

    public MessageScreen() {
        this.rightCommand = new MenuItem("Đóng", new CloseMessageAction(this));
    }

    @Override
    public final void paint(final Graphics graphics) {
        this.parent.paint(graphics);
        PanelRenderer.getInstance().paintPopup(graphics);
        graphics.translate(this.originX, this.originY);
        if (this.scrollY != this.scrollTarget) {
            // Same carry-over easing as the chat log, but the delta is only doubled, so it settles
            // more slowly.
            this.scrollVelocity += (this.scrollDelta = this.scrollTarget - this.scrollY << 1);
            this.scrollY += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
            // Clamping sets scrollY and scrollTarget together, so the easing stops at the edge.
            if (this.scrollY > 0) {
                this.scrollTarget = (this.scrollY = 0);
            }
            if (this.scrollY < this.scrollMin) {
                this.scrollY = (this.scrollTarget = this.scrollMin);
            }
        }
        // The clip is set before the scroll translate, so the visible window stays fixed while the
        // text moves under it.
        graphics.setClip(0, 10, this.width, this.height - 5);
        graphics.translate(0, this.scrollY);
        int lineY = 10;
        for (int length = this.lines.length, i = 0; i < length; ++i) {
            // Empty lines are skipped here as in open, so the drawn height matches scrollMin.
            if (this.lines[i].length() > 0) {
                TextRenderer.drawText(graphics, this.lines[i], 10, lineY, 3801117, 4);
                lineY += 15;
            }
        }
        super.paint(graphics);
    }

    @Override
    public final void handleInput() {
        super.handleInput();
        if (GameCanvas.keys[2]) {
            // Scrolling is allowed only when the overhang exceeds a whole panel height; the key
            // flag is cleared either way, so one press moves the text once.
            if (-this.scrollMin > this.height) {
                this.scrollTarget = this.scrollY + GameCanvas.scrollSpeed;
            }
            GameCanvas.keys[2] = false;
        } else if (GameCanvas.keys[8]) {
            if (-this.scrollMin > this.height) {
                this.scrollTarget = this.scrollY - GameCanvas.scrollSpeed;
            }
            GameCanvas.keys[8] = false;
        }
    }

    @Override
    public final void hide() {
        // Shows the parent screen; the base class hide is not called.
        this.parent.show();
    }

    static {
        // One shared popup, reused by each call to open.
        MessageScreen.instance = new MessageScreen();
    }
}

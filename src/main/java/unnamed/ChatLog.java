/*
 * Keeps one chat channel's scrollback as wrapped text lines and scrolls through it. New text is
 * wrapped to the screen width, appended, and capped at 100 lines; if this log is the channel on
 * screen, the view jumps to the newest lines and the vertical gauge is updated. The scroll
 * position lives in static fields shared by every log, so reset runs when a log is built and
 * scrolling applies to whichever channel is showing.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ChatLog {

    public String title;
    public int channelId;
    public int viewHeight;
    /**
     * Wrapped lines, oldest first; addLine drops index 0 once there are more than 100.
     */
    Vector lines;
    public int lineHeight;
    /**
     * Pixels by which the lines overrun the view; zero or negative means everything fits, which
     * blocks scrolling down.
     */
    public int contentHeight;
    public boolean visible;
    public boolean pendingRequest;
    public MenuItem sendCommand;
    public MenuItem inputCommand;
    public String draft;
    private static int scrollTarget;
    public static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;

    public ChatLog(String title, int channelId, MenuItem sendCommand, MenuItem inputCommand, boolean inputVisible) {
        this.lines = new Vector();
        this.draft = "";
        this.lineHeight = 13;
        this.contentHeight = 0;
        this.title = title;
        this.channelId = channelId;
        this.sendCommand = sendCommand;
        this.inputCommand = inputCommand;
        this.visible = true;
        // Example: a 320-pixel screen with marginY 10 leaves 320 - 20 - 54 = 246 pixels of view.
        this.viewHeight = GameCanvas.height - (ChatScreen.marginY << 1) - 54;
        this.reset();
    }

    public final void addPrefixedLine(String name, String text) {
        this.addLine(new StringBuffer().append(name).append(": ").append(text).toString());
    }

    public final void addLine(String text) {
        final String[] wrapped;
        final int length = (wrapped = TextRenderer.font.wrap(text, GameCanvas.width - ((ChatScreen.marginX << 1) + 30))).length;
        for (int i = 0; i < length; ++i) {
            this.lines.addElement(wrapped[i]);
            if (this.lines.size() > 100) {
                this.lines.removeElementAt(0);
            }
        }
        // Only the channel on screen may move the shared scroll state.
        if (ChatScreen.getInstance().getChannel(ChatScreen.getInstance().currentIndex) == this) {
            this.updateScroll();
        }
    }

    public final void updateScroll() {
        final int size;
        VerticalGauge.getInstance().setValue(this.viewHeight, (size = this.lines.size()) * 13, ChatLog.scrollOffset);
        this.contentHeight = size * this.lineHeight - this.viewHeight;
        if (size * this.lineHeight > this.viewHeight) {
            // Snaps to the newest lines, with the view rounded down to whole lines: 30 lines at 13
            // px in a 246-px view give 390 - 234 = 156.
            ChatLog.scrollOffset = size * this.lineHeight - this.viewHeight / this.lineHeight * this.lineHeight;
        }
    }

    public final void scroll(final int direction) {
        if (direction == -1 && ChatLog.scrollTarget >= this.lineHeight) {
            ChatLog.scrollTarget -= this.lineHeight;
        }
        if (direction == 1 && this.contentHeight > 0 && ChatLog.scrollTarget < this.contentHeight) {
            ChatLog.scrollTarget += this.lineHeight;
        }
        if (ChatLog.scrollOffset != ChatLog.scrollTarget) {
            // eased movement in 1/16 steps; the remainder is carried over to the next call
            ChatLog.scrollVelocity += (ChatLog.scrollDelta = ChatLog.scrollTarget - ChatLog.scrollOffset << 2);
            ChatLog.scrollOffset += ChatLog.scrollVelocity >> 4;
            ChatLog.scrollVelocity &= 15;
            VerticalGauge.getInstance().update(ChatLog.scrollOffset, ChatLog.scrollOffset + 1);
        }
    }

    public final void reset() {
        ChatLog.scrollOffset = 0;
        ChatLog.scrollTarget = 0;
        this.updateScroll();
        // Copying the snapped offset into the target stops scroll from easing back to the top.
        ChatLog.scrollTarget = ChatLog.scrollOffset;
    }
}

package unnamed;

import main.GameCanvas;

/**
 * The touch-list scroller: a dragged list area whose scroll position the list screens read from
 * scrollOffset (0..scrollMax), whose taps select a row of the current screen, and whose up and down
 * keys move that screen's selection.
 */
public final class TouchScroller {
    /**
     * Static and shared by every list screen; each setup call puts it back to 0.
     */
    public static int scrollOffset;
    public static int scrollMax;
    private int areaX;
    private int areaY;
    private int areaWidth;
    private int areaHeight;
    private int rowHeight;
    private int rowCount;
    private int target;
    private int pressOffset;
    private boolean active;
    private Screen owner;

    /**
     * Sets up the list area at x, y with rows of rowHeight; contentHeight is the list's full height
     * and viewHeight the visible part. The widths of the row, the content and the view are the same
     * area in the callers, so the first one is kept.
     */
    public final void setup(int x, int y, int width, int rowHeight, int contentWidth, int contentHeight, int viewWidth, int viewHeight, int count) {
        this.areaX = x;
        this.areaY = y;
        this.areaWidth = width;
        this.areaHeight = viewHeight;
        this.rowHeight = rowHeight;
        this.rowCount = count;
        // With 10 rows of 40 and a 300-pixel view, scrollMax is 100. Content shorter than the view
        // gives 0.
        scrollMax = contentHeight - viewHeight;
        if (scrollMax < 0) {
            scrollMax = 0;
        }
        scrollOffset = 0;
        this.target = 0;
        this.active = true;
        // The owner is cleared so the next update binds the scroller to whatever screen is current
        // then.
        this.owner = null;
    }

    public final void reset() {
        this.active = false;
        scrollOffset = 0;
        scrollMax = 0;
        this.target = 0;
    }

    /** Once a frame: follows a drag and eases toward the target; a tap without a drag selects a row. */
    public final void update() {
        if (this.owner == null) {
            this.owner = GameCanvas.currentScreen;
        }
        // Input is ignored until the screen that was current at that first update is current
        // again.
        if (!this.active || this.owner != GameCanvas.currentScreen) {
            return;
        }
        if (GameCanvas.pointerDown && GameCanvas.isPointerIn(this.areaX, this.areaY, this.areaWidth, this.areaHeight)) {
            // The first frame of a press records the offset. Pressed at offset 40 and dragged 30
            // pixels up, the target becomes 70.
            if (GameCanvas.pointerX == GameCanvas.pressX && GameCanvas.pointerY == GameCanvas.pressY) {
                this.pressOffset = scrollOffset;
            }
            this.target = this.pressOffset + GameCanvas.pressY - GameCanvas.pointerY;
        } else if (GameCanvas.pointerReleased && GameCanvas.pressY == GameCanvas.pointerY
                && GameCanvas.isPointerIn(this.areaX, this.areaY, this.areaWidth, this.areaHeight) && this.rowHeight > 0) {
            // Only a release at exactly the press height counts as a tap. Offset 80 with a tap 50
            // below areaY and 40-pixel rows gives row 3.
            int row = (scrollOffset + GameCanvas.pointerY - this.areaY) / this.rowHeight;
            if (row >= 0 && row < this.rowCount && GameCanvas.currentScreen != null) {
                GameCanvas.currentScreen.onSelect(row);
            }
        }
        Screen screen = GameCanvas.currentScreen;
        if ((GameCanvas.keys[2] || GameCanvas.keys[8]) && screen != null && this.rowCount > 0) {
            // Up and down move the list's selection and scroll it into view.
            int row = screen.selectedIndex + (GameCanvas.keys[2] ? -1 : 1);
            // The keys are consumed so one press moves exactly one row.
            GameCanvas.keys[2] = GameCanvas.keys[8] = false;
            if (row >= 0 && row < this.rowCount) {
                screen.selectedIndex = row;
            }
            // A row above the view scrolls to its top; a row below it brings its bottom to the
            // view's bottom.
            if (screen.selectedIndex * this.rowHeight < this.target) {
                this.target = screen.selectedIndex * this.rowHeight;
            } else if ((screen.selectedIndex + 1) * this.rowHeight > this.target + this.areaHeight) {
                this.target = (screen.selectedIndex + 1) * this.rowHeight - this.areaHeight;
            }
        }
        if (this.target < 0) {
            this.target = 0;
        }
        if (this.target > scrollMax) {
            this.target = scrollMax;
        }
        // Halves the remaining distance each frame: from 0 toward 100 it goes 50, 75, 87, 93, 96,
        // 98, 99, then snaps to 100.
        scrollOffset += this.target - scrollOffset >> 1;
        if (Math.abs(this.target - scrollOffset) <= 1) {
            scrollOffset = this.target;
        }
    }
}

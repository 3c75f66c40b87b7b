package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Toy (pond decoration) on a pond grid of columns x rows cells. Its cell comes from slot, and rows count
 * upward from the bottom.
 */
public final class ToyItem extends Item {
    public ToyInfoTooltip info;
    /**
     * The static block runs on first use of ToyItem, so Assets.instance and its cursorImage must
     * be loaded by then.
     */
    private static SpriteSheet bubbleImage;
    /**
     * These grid sizes are shared by all toys and read in each constructor.
     */
    public static byte columns = 10;
    public static byte rows = 3;
    public static byte gridHeight = 90;
    public SpriteSheet sprite;
    public byte stage;
    private static int[] frameOrder;
    /**
     * Indexes frameOrder, and advanceFrame keeps it in 0..3.
     */
    private int frameSlot = 0;
    /** Grid cell the toy stands on; savedSlot is the last cell the server confirmed. */
    public int slot;
    public int savedSlot;
    public int col;
    public int row;
    public int slotIndex;
    private int timer = 0;
    private int timeLeft;
    private int totalTime;
    public int centerX;
    public int centerY;
    public ParticlePoint position;

    /**
     * Row = slot / columns, column = slot % columns. With 10 columns, slot 23 gives row 2 and
     * column 3. y is measured from the screen bottom up.
     */
    public final void updatePosition() {
        this.col = this.slot % columns;
        this.row = this.slot / columns;
        // With a screen height of 320, slot 23, 30-pixel cells, a 40-pixel sprite and no inset, y
        // = 320 - 60 - 40 = 220.
        this.position.y = GameCanvas.height - this.slot / columns * height - this.sprite.height - GameCanvas.bottomInset;
        this.position.x = this.slot % columns * width;
        this.position.row = this.slot / columns;
    }

    public final void updateCenter() {
        this.centerX = this.position.x + this.sprite.width / 2;
        this.centerY = this.position.y + this.sprite.height / 2;
    }

    /**
     * The cell size is kept in the Item width and height, so every new toy recalculates it:
     * gridHeight/rows = 90/3 = 30.
     */
    public ToyItem() {
        // A screen 240 wide gives cells 24 pixels wide.
        width = GameCanvas.width / columns;
        height = gridHeight / rows;
        this.kind = 3;
        this.position = new ParticlePoint();
    }

    public ToyItem(ToyInfoTooltip info, int slotIndex) {
    	// The catalogue id is 1-based; the sprite sheet index is 0-based.
    	id = info.id - 1;
        // info is not stored here; paintTooltip looks it up later by id + 1.
        this.sprite = Assets.instance.toyAnims[this.id];
        this.slotIndex = slotIndex;
        this.kind = 3;
        // New toys start on cell 0, the bottom-left cell.
        this.slot = 0;
        this.totalTime = info.usageDays;
        width = GameCanvas.width / columns;
        height = gridHeight / rows;
        this.position = new ParticlePoint();
        this.stage = info.type;
    }

    /**
     * Places the toy on its grid cell and recomputes its centre.
     */
    public final void update() {
        updatePosition();
        updateCenter();
    }

    /**
     * Days left = total days minus the given index.
     */
    public final void setOffset(int index) {
        // A toy with 30 days and index 5 has 25 days left.
        this.timeLeft = this.totalTime - index;
    }

    public final void drawIcon(Graphics g, int x, int y, boolean selected) {
        Assets.instance.drawToyIcon(g, this.id - 1, x, y, 0);
    }

    /**
     * Only stages above 1 animate; each frame slot lasts 51 ticks and the slots cycle 0..3.
     */
    public final void advanceFrame() {
        // Stages 0 and 1 keep frameSlot at 0, so only frame 0 is shown.
        if (this.stage > 1) {
            ++this.timer;
            // A slot changes on the 51st tick, so a full cycle takes 204 ticks.
            if (this.timer > 50) {
                ++this.frameSlot;
                this.frameSlot %= 4;
                this.timer = 0;
            }
        }
    }

    /**
     * Draws the given bubble frame one bubble above the sprite, with the tooltip above it.
     */
    public final void paintTooltip(Graphics g, int frame) {
    	// The bubble sits one bubble height above the sprite's top, using the same formula as
    	// updatePosition.
    	int bubbleY = GameCanvas.height - this.slot / columns * height - this.sprite.height - GameCanvas.bottomInset - bubbleImage.height;
        int xOffset = this.slot % columns * width + bubbleImage.width / 2;
        if (this.info == null) {
        	// The catalogue lookup runs once; id + 1 undoes the 0-based shift made in the
        	// constructor.
        	this.info = ItemFactory.getInstance().findToy(this.id + 1);
        }
        // The tooltip's lines, width and height are replaced on every call with the toy's own
        // three lines.
        if (this.info.lines != null) {
        	this.info.lines.removeAllElements();
        	this.info.lines = null;
        }
        this.info.lines = new Vector();
        this.info.lines.addElement(this.info.name);
        this.info.lines.addElement("Hết hạn sau ");
        this.info.lines.addElement(" " + this.timeLeft + " " + "ngày");
        int lineWidth;
        // -999 makes the first line always win.
        int maxWidth = -999;
        int lineCount = this.info.lines.size();
        int totalHeight = 0;
        for (int i = 0; i < lineCount; ++i) {
            String line = (String)this.info.lines.elementAt(i);
            if ((lineWidth = TextRenderer.font.stringWidth(line)) > maxWidth) {
                maxWidth = lineWidth;
            }
            // Each line adds 18 pixels, so 3 lines give a height of 54.
            totalHeight += 18;
        }
        this.info.width = maxWidth + 20;
        this.info.height = totalHeight;
        bubbleImage.draw(frame, xOffset, bubbleY, 0, g);
        // The tooltip starts 60 pixels above the bubble's top.
        bubbleY -= 60;
        // Pulls the tooltip up when it would run past the visible pond bottom.
        if (bubbleY + this.info.height > GameCanvas.height - GameCanvas.bottomInset - PondScreen.scrollY) {
            bubbleY -= this.info.height - PondScreen.scrollY;
        }
        // When it overflows the right edge it flips to the left of the bubble, but never goes
        // further left than one bubble width before scrollX.
        if (xOffset + this.info.width > PondScreen.scrollX + GameCanvas.width + 10 && (xOffset -= this.info.width) < PondScreen.scrollX - bubbleImage.width) {
            xOffset = PondScreen.scrollX - bubbleImage.width;
        }
        this.info.paint(g, xOffset, bubbleY);
    }

    public final void paint(Graphics g) {
        // frameOrder 0,1,2,1 plays the frames back and forth.
        this.sprite.draw(frameOrder[this.frameSlot], this.position.x, this.position.y, 0, g);
    }

    /**
     * After release, paint and paintTooltip cannot be called until sprite is set again.
     */
    public final void release() {
        this.info = null;
        this.sprite = null;
        this.name = null;
    }

    static {
        // The bubble sheet holds two frames stacked vertically, each half the image height.
        bubbleImage = new SpriteSheet(Assets.instance.cursorImage, Assets.instance.cursorImage.getWidth(), Assets.instance.cursorImage.getHeight() / 2);
        frameOrder = new int[]{0, 1, 2, 1};
    }
}

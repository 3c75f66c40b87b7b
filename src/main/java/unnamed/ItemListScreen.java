package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Singleton popup list of Entry rows drawn over the screen that opened it; the parent keeps
 * painting underneath.
 */
public final class ItemListScreen extends Screen {

    private static ItemListScreen instance;

    private MenuItem closeButton;

    private Vector items = null;

    private Screen parentScreen;

    private int rowHeight;

    public int drawIndex;

    /**
     * Lazily creates the one shared instance; every caller gets the same list, so a second open
     * replaces the first list's contents.
     */
    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    /**
     * Compact layout: rows are 36 high but the gauge and scroll bar assume 40 per item, e.g. 5
     * items give a content height of 200.
     */
    public final void setItems(Vector items) {
        this.items = items;
        this.rowHeight = 36;
        VerticalGauge.getInstance().setValue(GameCanvas.height - 74, this.items.size() * 40, TouchScroller.scrollOffset);
        GameCanvas.listScroller.setup(20, topMargin + 25, GameCanvas.width - 40, 40, GameCanvas.width - 40, this.items.size() * 40, GameCanvas.width - 40, GameCanvas.height - topMargin * 3 - 20, this.items.size());
    }

    /**
     * Roomier layout with 50-high rows; the scroll bar then counts 54 per item (row plus 4 gap).
     */
    public final void setItemsAndRefresh(Vector items) {
        this.items = items;
        this.layoutItems();
    }

    /**
     * Ignores leftCommand; the right button is always the built-in close button. Captures the
     * current screen as the parent before showing, so it must be called while the parent is
     * current.
     */
    public final void open(String title, MenuItem leftCommand, MenuItem centerCommand) {
        this.selectedIndex = 0;
        this.leftCommand = null;
        this.rightCommand = this.closeButton;
        this.centerCommand = centerCommand;
        this.parentScreen = GameCanvas.currentScreen;
        PanelRenderer.getInstance().open(title, GameCanvas.width - 40, GameCanvas.height - 40, 1);
        super.show();
    }

    /**
     * Variant with caller-chosen buttons; it also records the current screen as the parent before
     * showing.
     */
    public final void open(String title, MenuItem leftCommand, MenuItem centerCommand, MenuItem rightCommand) {
        this.selectedIndex = 0;
        this.leftCommand = leftCommand;
        this.rightCommand = rightCommand;
        this.centerCommand = centerCommand;
        this.parentScreen = GameCanvas.currentScreen;
        PanelRenderer.getInstance().open(title, GameCanvas.width - 40, GameCanvas.height - 40, 1);
        super.show();
    }

    private void layoutItems() {
        this.rowHeight = 50;
        VerticalGauge.getInstance().setValue(GameCanvas.height - 74, this.items.size() * 54, TouchScroller.scrollOffset);
        GameCanvas.listScroller.setup(20, topMargin + 46, GameCanvas.width - 40, 54, GameCanvas.width - 40, this.items.size() * 54, GameCanvas.width - 40, GameCanvas.height - (topMargin << 2) - 20, this.items.size());
    }

    /**
     * The close button's action hands this screen to CloseItemListAction.
     */
    public ItemListScreen() {
        this.closeButton = new MenuItem("Đóng", new CloseItemListAction(this));
    }

    /**
     * Parent is painted first so the popup panel appears on top of it. The list area is shifted by
     * the header and by the scroll offset TouchScroller.scrollOffset.
     */
    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        this.parentScreen.paint(g);
        PanelRenderer.getInstance().paintPopup(g);
        g.translate(0, topMargin + 25);
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        VerticalGauge.getInstance().draw(g, GameCanvas.width - 30, 0);
        // Only rows in range.x up to range.y are drawn; yOffset starts at the first drawn row, each
        // row taking its height plus the 4-pixel gap.
        ParticlePoint range = GameCanvas.visibleRange(TouchScroller.scrollOffset, this.rowHeight + 4, this.items.size(), 1, GameCanvas.height - 40);
        int yOffset = 0;
        yOffset += range.x * (this.rowHeight + 4);
        g.setClip(25, 0, GameCanvas.width - 55, GameCanvas.height - 50 - topMargin + (GameCanvas.width < 150 ? 10 : 0));
        g.translate(25, -TouchScroller.scrollOffset);
        // drawIndex is the row being drawn (PlayerInfo.drawCell reads it); after painting it
        // holds range.y.
        for (this.drawIndex = range.x; this.drawIndex < range.y; ++this.drawIndex) {
            Entry item;
            if (this.drawIndex == this.selectedIndex) {
                PanelRenderer.fillBox(g, 0, yOffset, GameCanvas.width - 50, this.rowHeight);
                item = (Entry) this.items.elementAt(this.drawIndex);
                item.drawCell(g, 0, yOffset, GameCanvas.width - 50, this.rowHeight, true);
            } else {
                item = (Entry) this.items.elementAt(this.drawIndex);
                item.drawCell(g, 0, yOffset, GameCanvas.width - 50, this.rowHeight, false);
            }
            // Each row advances by its height plus a 4-pixel gap, e.g. 50+4 = 54.
            yOffset += this.rowHeight + 4;
        }
        super.paint(g);
    }

    public final void onHide() {
        super.onHide();
    }

    /**
     * Removing an item switches to the roomier 50-high layout.
     */
    public final void removeItem(Entry item) {
        this.items.removeElement(item);
        this.layoutItems();
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void update() {
        this.parentScreen.update();
        VerticalGauge.getInstance().update(TouchScroller.scrollOffset, TouchScroller.scrollMax);
    }

    /**
     * Returns null when the selection is out of range, including on an empty list.
     */
    public final Entry getSelectedItem() {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            return (Entry) this.items.elementAt(this.selectedIndex);
        }
        return null;
    }

    /**
     * Drops all buttons, resets the shared list scroller and returns to the parent screen.
     */
    public final void clear() {
        this.centerCommand = null;
        this.rightCommand = null;
        this.leftCommand = null;
        GameCanvas.listScroller.reset();
        this.parentScreen.show();
    }
}

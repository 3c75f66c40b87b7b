/*
 * Keeps one shared panel that open loads with an array of Entry vectors, one per page tab, and
 * that show lays over whatever screen was current, which it keeps updating and painting beneath.
 * updateSelection rebuilds the row labels and scroll limits whenever the page changes and puts the
 * cursor back on the first row. handleInput takes pointer, number-key and direction input, sending
 * page changes through selectPage and cursor moves through showSelectedInfo. Scrolling has two
 * stages: input only sets targetScroll, and updateScroll eases scrollOffset toward it each tick,
 * while update also slides the panel in by halving slideY. hide hands control back to the screen
 * recorded by show.
 */
package unnamed;

import main.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The breeding panel ("Lai cá"): the pond's fish split into numbered pages (females, then males),
 * with page tabs on the left and a scrolling list on the right. The screen it was opened over keeps
 * being updated and painted underneath it.
 */
public final class BreedScreen extends  Screen {
    private static BreedScreen instance;
    private int pageCount, rowCount;
    /**
     * The chosen rows and slots use -1 for nothing chosen; removeSelected resets all four to -1,
     * and open leaves them as they are.
     */
    public int selectedPage = 0, selectedItem = 0, chosenMaleRow = -1,
            chosenFemaleRow = -1, femaleSlot = -1, maleSlot = -1;
    private int itemHeight = 43, columnCount = 3;
    private String[] itemNumbers;
    private String[] pageLabels;
    /**
     * One Vector per page tab; paint and removeSelected treat page 0 as the female list and page 1
     * as the male list.
     */
    private Vector[] pages;
    private ScrollingText infoBox;
    private int pageTicks;
    /**
     * listWidth scales pointer drags in handleInput, and maxScroll is the upper bound for
     * targetScroll.
     */
    private int listWidth, listHeight, maxScroll;
    private Screen parentScreen;

    /**
     * Creates the single shared panel on the first call; later calls return the same object, so
     * fields such as the chosen rows survive between openings.
     */
    public static BreedScreen getInstance() {
        if(instance == null) {
            instance = new BreedScreen();
        }
        return instance;
    }

    /**
     * The current screen is captured as parentScreen before super.show is called, and slideY
     * starts 50 pixels past the screen height so update can ease it toward 0.
     */
    public final void show() {
        this.parentScreen = GameCanvas.currentScreen;
        this.slideY = GameCanvas.height + 50;
        super.show();
    }

    /**
     * Does not call super.hide; it re-shows the screen recorded by show after clearing the profile
     * screen's dirty flag and resetting the shared list scroller.
     */
    public final void hide() {
        if(ProfileScreen.getInstance().dirty) {
            ProfileScreen.getInstance().dirty = false;
        }

        GameCanvas.listScroller.reset();
        this.parentScreen.show();
        System.gc();
    }

    /**
     * Sizes the panel from itemHeight and columnCount, giving a width of 43*4 + 12 + 30 = 214 and
     * a height of 43*3 + 2*4 + 60 = 197, then centres it on both axes.
     */
    public BreedScreen() {
        super();
        this.width = (this.itemHeight << 2) + 12 + 30;

        this.height = this.itemHeight * this.columnCount + 2 * (this.columnCount
                + 1) + 60;

        this.x = GameCanvas.centerX - this.width / 2;
        this.y = (GameCanvas.height - this.height) / 2;
        this.rightCommand = new MenuItem("Đóng", new CloseBreedPanelAction(this));

        this.leftCommand = new MenuItem("Lai cá", new BreedAction(this));

        // infoBox is always null at this point, so the box is created here with empty text at the
        // first row's y; updateSelection relies on it existing and takes its showSelectedInfo
        // branch.
        if(this.infoBox == null) {
            this.infoBox = new ScrollingText(3, this.selectedItem
                    * this.lineHeight + 1 + this.lineHeight / 2, 130, "");
        }
    }

    /**
     * pages must hold at least one non-null Vector, because updateSelection reads pages[0] at
     * once. The array is stored by reference, so removeSelected and the caller work on the same
     * vectors. Tabs are labelled 1 to n.
     */
    public final void open(Vector[] pages, MenuItem centerCommand) {
        this.selectedPage = 0;
        this.centerCommand = centerCommand;
        this.pages = pages;
        this.pageCount = this.pages.length;
        this.pageLabels = new String[this.pageCount];

        for(int i = 0; i < this.pageCount; ++i) {
            this.pageLabels[i] = String.valueOf(i + 1);
        }

        this.slideY = GameCanvas.height;
        this.targetScroll = this.scrollOffset = 0;
        this.updateSelection();
    }

    /**
     * Rebuilds everything that depends on the current page and resets the cursor to row 0: the
     * labels "1 ", "2 ", and so on, the row count, the list width and maxScroll.
     */
    public final void updateSelection() {
        this.pageTicks = 0;
        this.itemNumbers = new String[this.pages[this.selectedPage].size()];

        for(int i = 0; i < this.pages[this.selectedPage].size(); ++i) {
            this.itemNumbers[i] = (new StringBuffer()).append(i + 1).append(" ").toString();
        }

        // Rounds up in threes. For example, 7 items give 7/3 = 2, plus 1 for the remainder, so 3
        // rows; 2 items give 1 row, which is then raised to columnCount (3).
        this.rowCount = this.pages[this.selectedPage].size() / 3;
        if(this.pages[this.selectedPage].size() % 3 != 0) {
            this.rowCount = this.pages[this.selectedPage].size() / 3 + 1;
        }

        if(this.rowCount < this.columnCount) {
            this.rowCount = this.columnCount;
        }

        this.listWidth = 0;
        this.listHeight = 0;

        // listWidth gains one lineHeight per item plus 4, but more than five items cap it at
        // 5*lineHeight + 4.
        for(int i = 0; i < this.pages[this.selectedPage].size(); ++i) {
            this.listWidth += this.lineHeight;
        }

        // listHeight starts at 0 here, so it always ends at the floor of 100.
        this.listHeight += 10;
        if(this.listHeight < 100) {
            this.listHeight = 100;
        }

        this.listWidth += 4;
        if(this.pages[this.selectedPage].size() > 5) {
            this.listWidth = this.lineHeight * 5 + 4;
        }

        this.selectedItem = 0;
        // 144 is the height of the list clip in paint, so maxScroll is how far the content
        // overhangs the visible window; a page that fits gives 0.
        this.maxScroll = this.pages[this.selectedPage].size() * this.lineHeight - 144;
        if(this.maxScroll < 0) {
            this.maxScroll = 0;
        }

        // With selectedItem just reset to 0, this target is -4*lineHeight, clamped to 0, and the
        // first-row check below snaps scrollOffset straight there.
        if((this.targetScroll = this.selectedItem * this.lineHeight - 4 * this.lineHeight) > this.maxScroll) {
            this.targetScroll = this.maxScroll;
        }

        if(this.targetScroll < 0) {
            this.targetScroll = 0;
        }

        if(this.selectedItem == this.pages[this.selectedPage].size() - 1 || this.selectedItem == 0) {
            this.scrollOffset = this.targetScroll;
        }

        // The size check keeps elementAt off an empty page; because the constructor always creates
        // infoBox, the else branch is the one taken.
        if(this.selectedItem < this.pages[this.selectedPage].size()) {
            Entry item;
            if((item = (Entry)this.pages[this.selectedPage].elementAt(this.selectedItem)) != null) {
                if(this.infoBox == null) {
                    this.infoBox = new ScrollingText(3, this.selectedItem
                            * this.lineHeight + 1 + this.lineHeight / 2, 130,
                            ((new StringBuffer()).append(this.selectedItem + 1).append(" ").append(item.name)).toString());

                    this.infoBox.setScrolling(true);
                } else {
                    this.showSelectedInfo();
                }
            }
        }

    }

    /**
     * The covered screen updates first so it keeps animating. Then slideY eases down: x + (-x >>
     * 1) leaves floor(x/2), so 200 runs 100, 50, 25, 12, 6, 3, 1, 0.
     */
    public final void update() {
        this.parentScreen.update();
        if(this.slideY != 0) {
            this.slideY += -this.slideY >> 1;
        }

        // A value of -1 would never move, since -(-1) >> 1 is 0, so it is snapped to 0.
        if(this.slideY == -1) {
            this.slideY = 0;
        }

        this.updateScroll();
        if(this.infoBox != null) {
            this.infoBox.update();
        }
    }

    /**
     * Pointer input is handled first, then number keys, then up/down and left/right. A page picked
     * by tab or number key calls super.handleInput and returns early, so no other input counts
     * that frame.
     */
    public final void handleInput() {
        boolean selectionMoved = false;
        int i;
        if(GameCanvas.pointerPressed) {
            if(GameCanvas.isPointerIn(this.x, this.y, this.width, this.height)) {
                // A tap on the title box re-runs updateSelection, which puts the cursor back on
                // row 0. Otherwise tabs are tested every 20 pixels from y 25, matching the layout
                // in paint.
                if(GameCanvas.isPointerIn(55 + this.x, 5 + this.y, 70, 25)) {
                    this.updateSelection();
                } else {
                    int y = 25;

                    for(int page = 0; page < this.pageCount; ++page) {
                        if(GameCanvas.isPointerIn(5 + this.x, y + this.y, 60, 20)) {
                            this.selectPage(page);
                            super.handleInput();
                            return;
                        }

                        y += 20;
                    }
                }
            }

            // A drag in the list area only takes effect on release: targetScroll becomes the
            // current offset plus the scaled drag, clamped to 0..maxScroll.
            if(GameCanvas.isPointerIn(this.x + 60, this.y + 25, this.width - 60, this.height - 25)) {
                int dragDelta = GameCanvas.pointerY - GameCanvas.pressY;
                // Long lists scale the drag by size*lineHeight / ((listWidth+15)*2) using integer
                // division; a quotient of 0 leaves the drag unscaled.
                if((i = this.pages[this.selectedPage].size() * this.lineHeight / (this.listWidth + 15 << 1)) != 0) {
                    dragDelta *= i;
                }

                if(GameCanvas.pointerReleased) {
                    if((this.targetScroll = this.scrollOffset + dragDelta) < 0) {
                        this.targetScroll = 0;
                    }

                    if(this.targetScroll > this.maxScroll) {
                        this.targetScroll = this.maxScroll;
                    }

                    // i first holds the list's top edge on screen, and the press y is then mapped
                    // into content rows using the new target. Example with lineHeight 20, panel y
                    // 40, a press at y 105, no drag and offset 0: (0 + 105 - 65) / 20 gives row 2.
                    i = this.y + 25;
                    // A drag of 0 counts as a tap, so the scroll is recentred on the new row
                    // below.
                    if(dragDelta == 0) {
                        selectionMoved = true;
                    }
                    i = (this.targetScroll + GameCanvas.pressY - i) / this.lineHeight;
                    // a tap on the already selected row acts as the fire key
                    if(this.selectedItem == i && dragDelta == 0) {
                        GameCanvas.keys[5] = true;
                    }

                    this.selectedItem = i;
                    if(this.selectedItem < 0) {
                        this.selectedItem = 0;
                    }

                    // The row is clamped into the page, so a tap below the last item lands on the
                    // last row.
                    if(this.selectedItem >= this.pages[this.selectedPage].size()) {
                        this.selectedItem = this.pages[this.selectedPage].size() - 1;
                    }

                    this.showSelectedInfo();
                }
            } else if(!GameCanvas.isPointerIn(0, GameCanvas.height - GameCanvas.softKeyHeight, GameCanvas.width, GameCanvas.softKeyHeight)) {
                GameCanvas.keys[13] = true;
            }
        }

        for(i = 0; i < this.pageCount; ++i) {
            // keyHits is 1-based: flag i+1 selects page i and is cleared here.
            if(GameCanvas.keyHits[i + 1]) {
                this.selectPage(i);
                GameCanvas.keyHits[i + 1] = false;
                super.handleInput();
                return;
            }
        }

        // Up (key 2) and down (key 8) move the cursor one row and wrap at both ends; each clears
        // its own key flag.
        if(GameCanvas.keys[2]) {
            selectionMoved = true;
            GameCanvas.keys[2] = false;
            --this.selectedItem;
            if(this.selectedItem < 0) {
                // On an empty page the cursor stays at 0 instead of wrapping to -1.
                if(this.pages[this.selectedPage].size() > 0) {
                    this.selectedItem = this.pages[this.selectedPage].size() - 1;
                } else {
                    this.selectedItem = 0;
                }
            }

            this.showSelectedInfo();
        } else if(GameCanvas.keys[8]) {
            selectionMoved = true;
            GameCanvas.keys[8] = false;
            ++this.selectedItem;
            if(this.selectedItem > this.pages[this.selectedPage].size() - 1) {
                this.selectedItem = 0;
            }

            this.showSelectedInfo();
        }

        // Left and right step the page by one. selectPage wraps past either end and, through
        // updateSelection, resets the cursor to row 0.
        if(GameCanvas.keys[4]) {
            this.selectPage(this.selectedPage - 1);
            GameCanvas.keys[4] = false;
        } else if(GameCanvas.keys[6]) {
            this.selectPage(this.selectedPage + 1);
            GameCanvas.keys[6] = false;
        }

        if(selectionMoved) {
            // Keeps the cursor four rows below the top of the window: row 6 targets 2*lineHeight,
            // rows 0 to 4 target 0, and the result never passes maxScroll.
            if((this.targetScroll = this.selectedItem * this.lineHeight - 4 * this.lineHeight) > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }

            if(this.targetScroll < 0) {
                this.targetScroll = 0;
            }

            // Moving to the first or last row, as when wrapping, snaps the offset at once instead
            // of easing across the whole list.
            if(this.selectedItem == this.pages[this.selectedPage].size() - 1 || this.selectedItem == 0) {
                this.scrollOffset = this.targetScroll;
            }
        }

        super.handleInput();
    }

    /**
     * Moves the scrolling info box onto the cursor row, centred at selectedItem*lineHeight + 1 +
     * lineHeight/2, with text such as "3 name". It does nothing when the cursor is past the end.
     */
    public final void showSelectedInfo() {
        Entry item;
        if(this.selectedItem < this.pages[this.selectedPage].size() && (item = (Entry)this.pages[this.selectedPage].elementAt(this.selectedItem)) != null) {
            this.infoBox.setText(((new StringBuffer()).append(this.selectedItem + 1).append(" ").append(item.name)).toString());

            this.infoBox.setY(this.selectedItem * this.lineHeight + 1 + this.lineHeight / 2);
            this.infoBox.setX(3);
            this.infoBox.setScrolling(true);
        }

    }

    /**
     * Wraps only one step past either end: pageCount becomes 0, and -1 becomes the last page. That
     * is enough for every caller here.
     */
    private void selectPage(int page) {
        this.selectedPage = page;
        if(this.selectedPage == this.pageCount) {
            this.selectedPage = 0;
        }

        if(this.selectedPage < 0) {
            this.selectedPage = this.pageCount - 1;
        }

        this.updateSelection();
    }

    /**
     * Paints the covered screen first, then, translated to the panel's x,y, the tabs, the title
     * box and the list, which is clipped to 135x144 and shifted up by scrollOffset. super.paint is
     * called last.
     */
    public final void paint(Graphics g) {
        this.parentScreen.paint(g);
        g.translate(this.x, this.y);
        PanelRenderer.drawFrame(g, 0, 0, this.width, this.height
                - 20, 5553152, 2504448, 0);

        int tabY = 25;

        int index;
        for(index = 0; index < this.pageCount; ++index) {
            // The selected tab starts 20 pixels further left than the others and uses brighter
            // colours; every tab's label sits at x 20.
            if(index == this.selectedPage) {
                PanelRenderer.drawFramedPanel(g, 5, tabY, 60, 20, 15203124, 7311872, 2, 2);

                Assets.instance.drawSmallIcon(g, index, 30, tabY + 5, 0);
            } else {
                PanelRenderer.drawFramedPanel(g, 25, tabY, 50, 20, 10871552, 5512199, 1, 2);

                Assets.instance.drawSmallIcon(g, index, 35, tabY + 5, 0);
            }

            TextRenderer.drawText(g, this.pageLabels[index], 20, tabY + 2, 16776960, 0, 0);
            tabY += 20;
        }

        PanelRenderer.drawFramedPanel(g, 55, 5, 70, 25, 15203124, 7311872, 2, 0);
        TextRenderer.drawText(g, "Lai cá", 90, 6, 16777215, 7603204, 5);
        PanelRenderer.drawFrame(g, 55, 20, 145, 155, 14221064, 7311872, 2);
        g.setColor(2451533);
        g.fillRect(60, 25, 135, 145);
        if(this.pages[this.selectedPage] != null) {
            g.setClip(60, 25, 135, 144);
            g.translate(60, 25 - this.scrollOffset);

            for(index = 0; index < this.pages[this.selectedPage].size(); ++index) {
                // The cursor fill is drawn first, so a chosen-row fill on the same row covers it.
                if(index == this.selectedItem) {
                    g.setColor(5553152);
                    g.fillRect(-1, index * this.lineHeight + 1, 135, this.lineHeight);
                }

                // chosenFemaleRow marks a row on the first page only; chosenMaleRow applies
                // on every other page.
                if(this.selectedPage == 0) {
                    if(this.chosenFemaleRow != -1 && index == this.chosenFemaleRow) {
                        g.setColor(16749576);
                        g.fillRect(-1, this.chosenFemaleRow * this.lineHeight + 1, 135, this.lineHeight);
                    }
                } else if(this.chosenMaleRow != -1 && index == this.chosenMaleRow) {
                    g.setColor(16749576);
                    g.fillRect(-1, this.chosenMaleRow * this.lineHeight + 1, 135, this.lineHeight);
                }

                // The cursor row's text comes from the scrolling info box; other rows draw their
                // number label and then the name right after it.
                if(index == this.selectedItem) {
                    this.infoBox.paint(g, 16777215);
                } else {
                    String name = ((Entry) this.pages[this.selectedPage].elementAt(index)).name;
                    TextRenderer.drawText(g, this.itemNumbers[index], 3, 4
                            + index * this.lineHeight, 16777215, 0);

                    TextRenderer.drawText(g, name, 3 + TextRenderer.font.stringWidth(this.itemNumbers[index]), 4
                            + index * this.lineHeight, 16777215, 0);
                }
            }

            // Translating back to the origin undoes both the panel and list translations at once,
            // and the full-screen clip is then restored.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
            if(this.selectedItem < this.pages[this.selectedPage].size()) {
                // This element is cast to Fish, unlike the Entry casts above, so every page
                // element must be a Fish. It is drawn at the right edge, one row below the cursor
                // in screen coordinates.
                Fish item = (Fish) this.pages[this.selectedPage].elementAt(this.selectedItem);
                item.drawItem(g,
                        GameCanvas.width - TextRenderer.font.stringWidth(item.name), 4
                                + (this.selectedItem + 1)
                                * this.lineHeight + this.y
                                + 25 - this.scrollOffset);

            }
        }

        super.paint(g);
    }

    /**
     * Both chosen rows must be valid. Removal from pages 0 and 1 happens together, then
     * all pending marks are reset.
     */
    public final void removeSelected() {
        // Removing an element shifts every later element up by one; itemNumbers, maxScroll and the
        // cursor stay as they were until updateSelection runs again.
        this.pages[0].removeElementAt(this.chosenFemaleRow);
        this.pages[1].removeElementAt(this.chosenMaleRow);
        this.chosenFemaleRow = -1;
        this.chosenMaleRow = -1;
        this.maleSlot = -1;
        this.femaleSlot = -1;
    }

    /**
     * Eases scrollOffset toward targetScroll in fixed point: four times the gap is added to
     * scrollVelocity, the offset moves by velocity/16 (a quarter of the gap) and the low 4 bits
     * carry over. Going from 0 to 100, 400 moves 25 with nothing carried; then 300 moves 18 and
     * carries 12.
     */
    public final void updateScroll() {
        if(this.scrollOffset != this.targetScroll) {
            this.scrollDelta = this.targetScroll - this.scrollOffset << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollOffset += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
        }

    }
}

/*
 * A lazily created singleton shop panel. show() records the screen beneath it, which the shop
 * keeps updating and painting under its own frame. open() loads the tab vectors and the buy
 * command and consumes the one-shot startTab/startRow hints. Any change of row or tab runs
 * cancelStep, so a half-made purchase never carries over to another item. collapse() and hide()
 * give control back to the recorded screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The shop ("Cửa hàng"): a tabbed panel drawn over the pond, the sibling of the storage panel
 * (StorageScreen). Tabs: fish, decorations, pets, food, groceries, avatars. "Mua" runs
 * PondScreen.buyItem: the first press on an item opens the quantity step (a fish first asks for
 * its sex), the second offers Gold or Xu.
 */
public final class ShopScreen extends Screen {
    private static ShopScreen instance;
    /**
     * Indexed by tabIndex modulo its length, so a tab beyond the sixth reuses a name.
     */
    private static final String[] TAB_NAMES = {"Cá", "Trang trí", "Vật nuôi", "Thức ăn", "Tạp hóa", "Avatar"};

    public Vector[] tabs;
    public int tabIndex;
    /** Quantity chosen in the quantity step. */
    public short quantity = 1;
    /** The quantity step is open: the next "Mua" offers Gold or Xu. */
    public boolean quantityStep;
    /** A fish's sex has been chosen, so "Mua" does not ask again. */
    public boolean sexChosen;
    /** Tab the next open() starts on, and the row it selects there (set by the "go to the shop" hints). */
    public int startTab;
    public int startRow;
    /** Gap kept between a catalogue popup and the row it describes. */
    public int popupOffset = 15;
    private Screen parentScreen;
    private int rowHeight = 18;
    private int listTop = 45;
    private int visibleRows;
    /**
     * Counts frames since the last typed digit. It starts high so that the first digit typed
     * replaces the quantity.
     */
    private int digitTimer = 100;

    public static ShopScreen getInstance() {
        if (instance == null) {
            instance = new ShopScreen();
        }
        return instance;
    }

    public ShopScreen() {
        width = GameCanvas.dialogWidth;
        // The height is capped at 230. For example, a screen height of 320 with 22 for the soft
        // keys gives 268, which is capped to 230, and then y = (320 - 22 - 230) / 2 = 34.
        height = GameCanvas.height - GameCanvas.softKeyHeight - 30 > 230 ? 230 : GameCanvas.height - GameCanvas.softKeyHeight - 30;
        x = GameCanvas.centerX - width / 2;
        y = (GameCanvas.height - GameCanvas.softKeyHeight - height) / 2;
        // With a height of 230: (230 - 45 - 30) / 18 = 8 rows.
        visibleRows = (height - listTop - 30) / rowHeight;
        leftCommand = new MenuItem("Kho", new OpenStorageFromShopAction(this));
        rightCommand = new MenuItem("Đóng", new CloseShopAction(this));
    }

    /** Shows the panel over the current screen, which keeps running underneath. */
    public final void show() {
        GameCanvas.clearKeys();
        // Showing again while already on top keeps the first parent. The shop never becomes its
        // own parent, which would make update and paint call themselves endlessly.
        if (GameCanvas.currentScreen != this) {
            parentScreen = GameCanvas.currentScreen;
        }
        // The panel starts one screen height below and slides up in update().
        slideY = GameCanvas.height;
        super.show();
    }

    /** Fills the tabs and starts on the tab and row a hint asked for. */
    public final void open(Vector[] tabs, MenuItem buyCommand) {
        this.tabs = tabs;
        centerCommand = buyCommand;
        // A startTab out of range falls back to 0. startRow applies only when it is above 0 and
        // inside that tab's size.
        tabIndex = startTab >= 0 && startTab < tabs.length ? startTab : 0;
        selectedIndex = 0;
        if (tabs[tabIndex] != null && startRow > 0 && startRow < tabs[tabIndex].size()) {
            selectedIndex = startRow;
        }
        // The hints last for one opening only; the next plain open starts on the first tab at row
        // 0.
        startTab = 0;
        startRow = 0;
        scrollOffset = 0;
        targetScroll = 0;
        cancelStep();
        keepSelectionVisible();
    }

    /** Switches to tab t (wrapping), as the storage panel's "Cửa hàng" button does. */
    public final void goTo(int t) {
        // goTo does nothing until open() has supplied the tabs.
        if (tabs == null) {
            return;
        }
        // Wraps by one step: tabs.length goes to 0 and -1 goes to the last tab.
        if (t >= tabs.length) {
            t = 0;
        }
        if (t < 0) {
            t = tabs.length - 1;
        }
        tabIndex = t;
        selectedIndex = 0;
        scrollOffset = 0;
        targetScroll = 0;
        cancelStep();
    }

    /** Closes the shop and returns to the screen under it. */
    public final void collapse() {
        cancelStep();
        GameCanvas.closeDialog();
        if (parentScreen != null) {
            parentScreen.show();
        }
    }

    public final void hide() {
        // This replaces Screen.hide without calling onHide, so every close goes through collapse.
        collapse();
    }

    private void cancelStep() {
        quantityStep = false;
        sexChosen = false;
        quantity = 1;
    }

    private int count() {
        // Returns 0 before open() runs or for a null tab, so callers can treat both cases as
        // empty.
        return tabs == null || tabs[tabIndex] == null ? 0 : tabs[tabIndex].size();
    }

    /** The entry under the selection, or null on an empty tab. */
    public final Entry getSelected() {
        return selectedIndex >= 0 && selectedIndex < count() ? (Entry) tabs[tabIndex].elementAt(selectedIndex) : null;
    }

    /**
     * Wraps at both ends. With 5 entries, -1 becomes 4 and 5 becomes 0. Moving to a different row
     * resets the quantity step.
     */
    private void select(int index) {
        int n = count();
        if (n == 0) {
            selectedIndex = 0;
            return;
        }
        if (index < 0) {
            index = n - 1;
        }
        if (index >= n) {
            index = 0;
        }
        if (index != selectedIndex) {
            cancelStep();
        }
        selectedIndex = index;
        keepSelectionVisible();
    }

    private void keepSelectionVisible() {
        // For example, with 8 visible rows, selecting row 10 from offset 0 sets scrollOffset to 10
        // - 8 + 1 = 3.
        if (selectedIndex < scrollOffset) {
            scrollOffset = selectedIndex;
        }
        if (selectedIndex >= scrollOffset + visibleRows) {
            scrollOffset = selectedIndex - visibleRows + 1;
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
    }

    /**
     * The quantity wraps within 0..99: 0 - 1 gives 99 and 99 + 1 gives 0.
     */
    private void changeQuantity(int delta) {
        int q = quantity + delta;
        if (q < 0) {
            q = 99;
        }
        if (q > 99) {
            q = 0;
        }
        quantity = (short) q;
    }

    public final void update() {
        if (parentScreen != null) {
            parentScreen.update();
        }
        if (slideY != 0) {
            // slideY halves toward 0: 320, 160, 80, 40, 20, 10, 5, 2, 1, 0. A negative value stops
            // at -1, because -1 + (1 >> 1) stays -1; the next check snaps it to 0.
            slideY += (-slideY) >> 1;
        }
        if (slideY == -1) {
            slideY = 0;
        }
        digitTimer++;
    }

    /** Digit keys: in the quantity step they type the quantity, otherwise 1-6 pick a tab. */
    public final void handleKey(int keyCode) {
        // Key codes 48 to 57 are the characters '0' to '9'.
        if (keyCode < 48 || keyCode > 57) {
            return;
        }
        int digit = keyCode - 48;
        // Clears the matching keys slot so the same press is not also read as navigation or fire
        // by handleInput's keys[] checks.
        GameCanvas.keys[digit] = false;
        if (quantityStep) {
            // A second digit within 20 frames is appended while the quantity is below 10, so 4
            // then 7 gives 47. Otherwise the digit replaces the quantity.
            int q = digitTimer > 20 || quantity >= 10 ? digit : quantity * 10 + digit;
            quantity = (short) q;
            digitTimer = 0;
        } else if (digit >= 1 && tabs != null && digit <= tabs.length) {
            goTo(digit - 1);
        }
    }

    public final void handleInput() {
        if (GameCanvas.pointerPressed && tabs != null) {
            if (GameCanvas.isPointerIn(x, y + 22, width, 20)) {
                GameCanvas.pointerPressed = false;
                // For example, with a width of 180 and 6 tabs, a tap 70 pixels in gives 70 * 6 /
                // 180 = 2, the third tab.
                goTo((GameCanvas.pointerX - x) * tabs.length / width);
            } else if (GameCanvas.isPointerIn(x, y + listTop, width, visibleRows * rowHeight)) {
                GameCanvas.pointerPressed = false;
                // Tapping the selected row again raises keys[5]. super.handleInput() at the end
                // then runs the centre "Mua" command in the same frame.
                int row = scrollOffset + (GameCanvas.pointerY - y - listTop) / rowHeight;
                if (row < count()) {
                    if (row == selectedIndex) {
                        GameCanvas.keys[5] = true;
                    } else {
                        select(row);
                    }
                }
            } else if (quantityStep && GameCanvas.isPointerIn(x, y + height - 28, width / 2, 24)) {
                GameCanvas.pointerPressed = false;
                changeQuantity(-1);
            } else if (quantityStep && GameCanvas.isPointerIn(x + width / 2, y + height - 28, width / 2, 24)) {
                GameCanvas.pointerPressed = false;
                changeQuantity(1);
            }
        }
        // The else-if chain handles at most one direction key per frame. Left and right change the
        // quantity during the quantity step, and change tab otherwise.
        if (GameCanvas.keys[2]) {
            GameCanvas.keys[2] = false;
            select(selectedIndex - 1);
        } else if (GameCanvas.keys[8]) {
            GameCanvas.keys[8] = false;
            select(selectedIndex + 1);
        } else if (GameCanvas.keys[4]) {
            GameCanvas.keys[4] = false;
            if (quantityStep) {
                changeQuantity(-1);
            } else {
                goTo(tabIndex - 1);
            }
        } else if (GameCanvas.keys[6]) {
            GameCanvas.keys[6] = false;
            if (quantityStep) {
                changeQuantity(1);
            } else {
                goTo(tabIndex + 1);
            }
        }
        // This runs last so that a keys[5] raised by a row tap above still fires the centre
        // command.
        super.handleInput();
    }

    public final void paint(Graphics g) {
        if (parentScreen != null) {
            parentScreen.paint(g);
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        g.translate(x, y + slideY);
        PanelRenderer.drawFrame(g, 0, 0, width, height, 0x54BC00, 0x263700, 0);
        TextRenderer.drawText(g, "Cửa hàng", width / 2, 4, 0xFFFFFF, 0x740404, 1);
        if (tabs != null) {
            int tabWidth = width / tabs.length;
            for (int i = 0; i < tabs.length; i++) {
                if (i == tabIndex) {
                    PanelRenderer.drawFramedPanel(g, i * tabWidth + 1, 22, tabWidth - 2, 20, 0xE7FB34, 0x6F9200, 2, 2);
                } else {
                    PanelRenderer.drawFramedPanel(g, i * tabWidth + 1, 22, tabWidth - 2, 20, 0xA5E300, 0x541C07, 1, 2);
                }
                TextRenderer.drawText(g, String.valueOf(i + 1), i * tabWidth + tabWidth / 2, 25, 0xFFFF00, 0, 1);
            }
            g.setColor(0x25684D);
            g.fillRect(4, listTop - 2, width - 8, visibleRows * rowHeight + 4);
            int n = count();
            if (n == 0) {
                // An empty tab shows its name followed by "trống" instead of rows.
                TextRenderer.drawText(g, TAB_NAMES[tabIndex % TAB_NAMES.length] + ": trống", width / 2, listTop + 2, 0xFFFFFF, 1);
            }
            for (int i = scrollOffset; i < n && i < scrollOffset + visibleRows; i++) {
                Entry entry = (Entry) tabs[tabIndex].elementAt(i);
                int rowY = listTop + (i - scrollOffset) * rowHeight;
                if (i == selectedIndex) {
                    g.setColor(0x54BC00);
                    g.fillRect(4, rowY, width - 8, rowHeight);
                }
                TextRenderer.drawText(g, (i + 1) + " " + entry.name, 8, rowY + 2, 0xFFFFFF, 0);
            }
            if (quantityStep) {
                PanelRenderer.drawFramedPanel(g, 4, height - 28, width - 8, 24, 0xE7FB34, 0x6F9200, 2, 0);
                TextRenderer.drawText(g, "<  Số lượng: " + quantity + "  >", width / 2, height - 24, 0xFFFFFF, 0x740404, 1);
            } else {
                TextRenderer.drawText(g, TAB_NAMES[tabIndex % TAB_NAMES.length], width / 2, height - 22, 0xFFFF00, 0, 1);
            }
            // Resets to screen coordinates, since the description popup below is placed with
            // absolute x and y.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
            Entry selected = getSelected();
            // Drawn only once the slide has finished and outside the quantity step. The point
            // passed is just below the selected row.
            if (selected != null && !quantityStep && slideY == 0) {
                selected.paint(g, x + width / 2, y + listTop + (selectedIndex - scrollOffset + 1) * rowHeight);
            }
        }
        // Resets the translation and clip before super.paint draws the soft keys in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        super.paint(g);
    }
}

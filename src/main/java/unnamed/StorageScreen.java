/*
 * Lays out and drives the storage popup. open takes one Vector of entries per tab plus the centre
 * command, and refresh rebuilds the current tab's labels, row count and scroll limits. show
 * records the current screen as parent; update and paint run that parent first, so the popup sits
 * over a live scene. handleInput turns taps, drags, number keys, keys 2 and 8 and keys 4 and 6
 * into row and tab changes, then sets targetScroll, and updateScroll eases scrollOffset towards it
 * each frame. open must run before handleInput, update or paint, and show before update or paint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.FishMidlet;
import main.GameCanvas;

/**
 * The storage ("Kho"): a singleton popup listing the player's stock grouped into tabs, drawn on
 * top of the screen that was current when it was shown.
 */
public final class StorageScreen extends Screen {
	
	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static StorageScreen	instance;
	/**
	 * Indexed by tab, and each Vector holds the Entry objects of that tab; set by open.
	 */
	public Vector[] itemLists;
	
    public static StorageScreen getInstance() {
        if (instance == null) instance = new StorageScreen();
        return instance;
    }

    public final void show() {
    	// Pending key hits are cleared so that a press already registered is not handled again by
    	// this popup's handleInput.
    	for (int i = 0; i < GameCanvas.keyHits.length; i++)
            if (GameCanvas.keyHits[i]) GameCanvas.keyHits[i] = false;
    	parentScreen = GameCanvas.currentScreen;
        // Starts the panel below the bottom edge so update slides it into place.
        slideY = GameCanvas.height + 50;
        super.show();
    }

    /**
     * Both branches reset the screen stack and return to the remembered parent; when the profile
     * opened the storage to choose an avatar, the profile also gets the player back.
     */
    public final void onHide() {
        if (ProfileScreen.getInstance().choosingAvatar) {
            GameCanvas.listScroller.reset();
            parentScreen.show();
            ProfileScreen.getInstance().setPlayer(FishMidlet.myPlayerInfo);
        } else {
            GameCanvas.listScroller.reset();
            parentScreen.show();
        }
        System.gc();
    }
    /**
     * The screen that was current when show ran; it is updated and painted under the popup and
     * shown again by onHide.
     */
    private Screen parentScreen;
    /**
     * Index into itemLists; selectTab keeps it in 0 to tabCount-1, and open forces 6 while the
     * profile chooses an avatar.
     */
    public int selectedTab  = 0;
    /**
     * Row of the selected entry in the current tab; it stays 0 on an empty tab.
     */
    public int selectedIndex = 0;
    private int cellSize = 43;
    private int listWidth;
    private int listHeight;
    private int tabCount;
    private int rowCount;
    /**
     * Three entries per row for rowCount; this is also the minimum row count and a factor in the
     * popup height.
     */
    private int columnCount = 3;
    /**
     * Row prefixes "1 ", "2 " and so on, rebuilt by refresh; their width offsets each name in
     * paint.
     */
    private String[] itemIndexLabels;
    private String[] tabLabels;
    /**
     * Scrolling text showing the selected row's number and name, placed in list coordinates by
     * updateBubble.
     */
    private ScrollingText bubble;
    private int itemCursor;
	public StorageScreen() {
		// With cellSize 43 and columnCount 3 this gives width 43*4+12+30 = 214 and height
		// 43*3+4*2+60 = 197, centred on the canvas.
		width = (cellSize << 2) + 12 + 30;
		height = cellSize * columnCount + (columnCount + 1) * 2 + 15 * 4;
		x = GameCanvas.centerX - width / 2;
		y = (GameCanvas.height - height) / 2;
		// "Chọn" opens the storage item menu (send to a friend, close) because FriendMenuAction is
		// built with this screen.
		leftCommand = new MenuItem("Ch\u1ecdn", new FriendMenuAction(this));
		rightCommand = new MenuItem("C\u1eeda h\u00e0ng", new OpenShopFromStorageAction(this));
		if (bubble == null) bubble = new ScrollingText(3, selectedIndex * lineHeight + 1 + lineHeight / 2, 130, "");
    }

	/**
	 * Every tab gets a plain numeric label, "1" to tabCount. When the profile is choosing an avatar
	 * the popup opens on tab 6, so itemLists must then hold at least seven lists.
	 */
	public final void open(Vector[] itemLists, MenuItem centerCommand) {
        if (ProfileScreen.getInstance().choosingAvatar) selectedTab = 6;
        this.centerCommand = centerCommand;
        this.itemLists = itemLists;
        tabCount = this.itemLists.length;
        tabLabels = new String[tabCount];
        for (int i = 0; i < tabCount; i++) {
            tabLabels[i] = String.valueOf(i + 1);
        }
        // slideY starts at the canvas height; update halves it each frame until the panel is in
        // place.
        slideY = GameCanvas.height;
        targetScroll = 0;
        scrollOffset = 0;
        refresh();
    }

    private int maxScroll;
    /**
     * Rebuilds the current tab's state and selects its first row. rowCount is the item count
     * divided by 3 and rounded up, with a minimum of 3: 7 items give 3 and 10 give 4.
     */
    public final void refresh() {
    	itemCursor = 0;
        itemIndexLabels = new String[itemLists[selectedTab].size()];
        for (int i = 0; i < itemLists[selectedTab].size(); i++)
            itemIndexLabels[i] = new StringBuffer().append(i + 1).append(" ").toString();
        rowCount = itemLists[selectedTab].size() / 3;
        if (itemLists[selectedTab].size() % 3 != 0) rowCount = itemLists[selectedTab].size() / 3 + 1;
        if (rowCount < columnCount) rowCount = columnCount;
        // listHeight is one line per item plus 4, capped at five lines plus 4 once the tab has
        // more than five items.
        listHeight = 0;
        listWidth = 0;
        for (int i = 0; i < itemLists[selectedTab].size(); i++)
            listHeight += lineHeight;
        listWidth += 10;
        if (listWidth < 100) listWidth = 100;
        listHeight += 4;
        if (itemLists[selectedTab].size() > 5)
            listHeight = 5 * lineHeight + 4;
        selectedIndex = 0;
        // maxScroll lets the last row reach the bottom of the 144-pixel view: 12 items at a line
        // height of 16 give 192-144 = 48.
        maxScroll = itemLists[selectedTab].size() * lineHeight - 144;
        if (maxScroll < 0) maxScroll = 0;
        // With selectedIndex just set to 0 this clamps to 0, and scrollOffset snaps to it without
        // easing.
        targetScroll = selectedIndex * lineHeight - 4 * lineHeight;
        if (targetScroll > maxScroll) targetScroll = maxScroll;
        if (targetScroll < 0)targetScroll = 0;
        if (selectedIndex == itemLists[selectedTab].size() - 1 || selectedIndex == 0) scrollOffset = targetScroll;
        // On an empty tab the bubble is left as it was, and paint draws no rows.
        if (selectedIndex < itemLists[selectedTab].size()) {
            Entry entry;
            if ((entry = ((Entry)itemLists[selectedTab].elementAt(selectedIndex))) != null) {
                if (bubble == null)
                {
                    bubble = new ScrollingText(3, selectedIndex * lineHeight + 1 + lineHeight / 2, 130, new StringBuffer().append(selectedIndex + 1).append(" ").append(entry.name).toString());   
                    bubble.setScrolling(true);
                }
                else updateBubble();
            }
        }
        
    }

    public final void update() {
        // The parent keeps updating under the popup.
        parentScreen.update();
        // Halving moves slideY towards 0 from either side: 320 goes to 160, then 80, and on down
        // to 0. At -1 the step (1>>1) is 0, so the next line snaps it to 0.
        if (slideY != 0) slideY += (-slideY) >> 1;
        if (slideY == -1)slideY = 0;
        if (bubble != null) bubble.update();
        this.updateScroll();
    }

    public final void handleInput() {
        boolean selectionMoved = false;
        if (GameCanvas.pointerPressed) {
            // Taps inside the popup but off the "Kho" title test the tab buttons, each 20 pixels
            // tall from y 25. A hit switches tab and ends this frame's input handling. A tap on
            // the title refreshes the current tab.
            if (GameCanvas.isPointerIn(x, y, width, height)) {
                if (!GameCanvas.isPointerIn(55 + x, 5 + y, 70, 25))	{
                    for (int i = 0, py = 25; i < tabCount; py += 20, i++) {
                        if (GameCanvas.isPointerIn(5 + x, py + y, 60, 20)) {
                            selectTab(i);
                            super.handleInput();
                            return;
                        }
                    }
                } else refresh();
            }
            if (GameCanvas.isPointerIn(x + 60, y + 25, width - 60, height - 25)) {
                // dragging inside the list scrolls it; a tap without drag picks the row
                int dragDistance = GameCanvas.pointerY - GameCanvas.pressY;
                int distFactor;
                // Drags are scaled by the list length divided by twice the view height plus 15, in
                // whole numbers. For example, 40 rows of 16 with listHeight 84 give 640/198 = 3,
                // so a 10-pixel drag scrolls 30. Short lists give 0 and are not scaled.
                if ((distFactor = itemLists[selectedTab].size() * lineHeight / (((listHeight + 15) << 1))) != 0)
                    dragDistance *= distFactor;
                if (GameCanvas.pointerReleased) {
                    if ((targetScroll = scrollOffset + dragDistance) < 0) targetScroll = 0;
                    if (targetScroll > maxScroll) targetScroll = maxScroll;
                    // The row under the press point is (targetScroll + pressY - (y + 25)) /
                    // lineHeight. A tap without a drag on the row already selected raises keys[5]
                    // for the base handler, and the row is then clamped to the tab.
                    if (selectedIndex == (targetScroll + GameCanvas.pressY - (y + 25)) / lineHeight
                        && dragDistance == 0) GameCanvas.keys[5] = true;
                    selectedIndex = (targetScroll + GameCanvas.pressY - (y + 25)) / lineHeight;
                    if (selectedIndex < 0) selectedIndex = 0;
                    if (selectedIndex >= itemLists[selectedTab].size()) selectedIndex  = itemLists[selectedTab].size() - 1;
                    if (selectedIndex < 0) selectedIndex = 0;
                    if (dragDistance == 0) selectionMoved = true;
                    updateBubble();
                }
            } else if (!GameCanvas.isPointerIn(0, GameCanvas.height - GameCanvas.softKeyHeight, GameCanvas.width, GameCanvas.softKeyHeight))
				GameCanvas.keys[13] = true;
        }
		
        // number keys jump straight to a tab
        int index = 0;
        // Number key n selects tab n-1; only keys 1 to tabCount are checked.
        while (index < tabCount) {
            if (GameCanvas.keyHits[index + 1]) {
                selectTab(index);
                GameCanvas.keyHits[index + 1] = false;
                super.handleInput();
                return;
            }
            ++index;
        }

        // keys[2] and keys[8] step the row up or down and wrap at the ends; on an empty tab the
        // row stays 0.
        if (GameCanvas.keys[2]) {
            selectionMoved = true;
            GameCanvas.keys[2] = false;
            selectedIndex--;
            if (selectedIndex < 0) {
                if (itemLists[selectedTab].size() > 0)
					selectedIndex = itemLists[selectedTab].size() - 1;
                else selectedIndex = 0;
            }
            updateBubble();
        } else if (GameCanvas.keys[8]) {
            selectionMoved = true;
            GameCanvas.keys[8] = false;
            selectedIndex++;
            if (selectedIndex >  itemLists[selectedTab].size() - 1) selectedIndex = 0;
            updateBubble();
        }
        
        // keys[4] and keys[6] step the tab, wrapping through selectTab.
        if (GameCanvas.keys[4]) {
			selectTab(selectedTab - 1);
			GameCanvas.keys[4] = false;
        } else if (GameCanvas.keys[6]) {
        	selectTab(selectedTab + 1);
            GameCanvas.keys[6] = false;
        }

        if (selectionMoved) {
        	// Keeps the selected row four lines below the top of the view, clamped to
        	// 0..maxScroll: row 10 at line height 16 targets 160-64 = 96. The first and last rows
        	// snap at once.
        	targetScroll = selectedIndex * lineHeight - 4 * lineHeight;
            if (targetScroll > maxScroll) targetScroll = maxScroll;
            if (targetScroll < 0) targetScroll = 0;
            if (selectedIndex == itemLists[selectedTab].size() - 1 || selectedIndex == 0) scrollOffset = targetScroll;
        }
		
        // In the player's own pond the centre command's caption follows the tab and is blank for
        // tabs 3 to 5. In another player's pond the centre command is removed and stays null until
        // open supplies one again.
        if (PondScreen.ownerId == FishMidlet.myPlayerInfo.id) {
            switch (selectedTab) {
            	case 0: centerCommand.caption = "Th\u1ea3 c\u00e1"; break;
				case 1: centerCommand.caption = "Th\u1ea3 c\u00e1"; break;
				case 2: centerCommand.caption = "S\u1eed d\u1ee5ng"; break;
				case 3: centerCommand.caption = ""; break;
				case 4: centerCommand.caption = ""; break;
				case 5: centerCommand.caption = ""; break;
				case 6: centerCommand.caption = "\u0110\u1ed5i Avatar"; break;
            }
        } else {
            switch (selectedTab) {
            	case 0: centerCommand = null; break;
				case 1: centerCommand = null; break;
				case 2: centerCommand = null; break;
				case 3: centerCommand = null; break;
				case 4: centerCommand = null; break;
				case 5: centerCommand = null; break;
				case 6: centerCommand = null; break;
            }
        }
		
        super.handleInput();
    }
		
    /**
     * Points the bubble at the selected row, with text such as "3 " plus the name, at y
     * row*lineHeight + 1 + lineHeight/2 in list coordinates. Out-of-range rows and null entries
     * leave it unchanged.
     */
    public final void updateBubble() {
        Entry entry;
        if (itemLists != null && itemLists[selectedTab] != null) {
            if (selectedIndex < itemLists[selectedTab].size()) {
                if ((entry = ((Entry)itemLists[selectedTab].elementAt(selectedIndex))) != null) {
                    bubble.setText(new StringBuffer().append(selectedIndex + 1).append(" ").append(entry.name).toString());  
                    bubble.setY(selectedIndex * lineHeight  + 1 + lineHeight / 2);
                    bubble.setX(3);
                    bubble.setScrolling(true);
                }
            }
        }
    }

    /**
     * Wraps only one step past either end: tabCount becomes 0 and -1 becomes tabCount-1, which
     * covers what keys 4 and 6 produce. refresh then selects the tab's first row.
     */
    public final void selectTab(int tab) {
        selectedTab = tab;
        if (selectedTab == tabCount) selectedTab = 0;
        if (selectedTab < 0) selectedTab = tabCount - 1;
        refresh();
    }

    public final void paint(Graphics g) {
        // The parent is drawn first so the popup covers it; everything after is relative to the
        // popup's corner.
        parentScreen.paint(g);
        g.translate(x, y);
        PanelRenderer.drawFrame(g, 0, 0, width, height - 20, 0x54BC00, 0x263700, 0);
        int py = 25;
        int index = 0;
        // Tab buttons stack 20 pixels apart from y 25, and the selected one is drawn wider from x
        // 5. Tabs 0 and 1 use small icons; later tabs use tab icon index-1.
        for (; index < tabCount; py += 20, index ++) {
            if (index < 2) {
                if (index == selectedTab) {
                    PanelRenderer.drawFramedPanel(g, 5, py, 60, 20, 0xE7FB34, 0x6F9200, 2, 2);
                    Assets.instance.drawSmallIcon(g, index, 30, py + 5, 0);
                } else {
                    PanelRenderer.drawFramedPanel(g, 25, py, 50, 20, 0xA5E300, 0x541C07, 1, 2);
                    Assets.instance.drawSmallIcon(g, index, 35, py + 5, 0);
                }
            } else {
                if (index == selectedTab) {
                    PanelRenderer.drawFramedPanel(g, 5, py, 60, 20, 0xE7FB34, 0x6F9200, 2, 2);
                    Assets.instance.drawTabIcon(g, index - 1, 30, py, 0);
                } else {
                    PanelRenderer.drawFramedPanel(g, 25, py, 50, 20, 0xA5E300, 0x541C07, 1, 2);
                    Assets.instance.drawTabIcon(g, index - 1, 35, py, 0);
                }
            }
            TextRenderer.drawText(g, tabLabels[index], 20, py + 2, 0xFFFF00, 0, 0);
        }
		
        PanelRenderer.drawFramedPanel(g, 55, 5, 70, 25, 0xE7FB34, 0x6F9200, 2, 0);
        TextRenderer.drawText(g, "Kho", 90, 6, 0xFFFFFF, 0x740404, 5);
        PanelRenderer.drawFrame(g, 55, 20, 145, 155, 0xD8FF08, 0x6F9200, 2);
		
        g.setColor(0x25684D);
		g.fillRect(60, 25, 135, 145);
        String itemName = null;
		
		if (itemLists[selectedTab] != null) {
			g.setClip(60, 25, 135, 144); 
			// Rows are drawn at index*lineHeight, shifted by scrollOffset and clipped to the 135
			// by 144 view. The selected row gets a highlight and the bubble instead of plain text.
			g.translate(60, 25 - scrollOffset);
			for (index = 0; index < itemLists[selectedTab].size(); index ++) {
				itemName = ((Entry)itemLists[selectedTab].elementAt(index)).name;
				if (index == selectedIndex) {
					g.setColor(0x54BC00);
					g.fillRect(-1, selectedIndex * lineHeight + 1, 136, lineHeight); 
					this.bubble.paint(g, 0xffffff);
				} else {
					TextRenderer.drawText(g, itemIndexLabels[index], 3, 4 + index * lineHeight, 0xffffff, 0);
					TextRenderer.drawText(g, itemName, 3 + TextRenderer.font.stringWidth(itemIndexLabels[index]), 4 + index * lineHeight, 0xffffff, 0);
				}
			}	
			
            // Undoes both translations at once and restores the full clip, so the detail box uses
            // screen coordinates.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, GameCanvas.width, GameCanvas.height);	
			
            if (selectedIndex < itemLists[selectedTab].size()) {
                itemName = ((Entry)itemLists[selectedTab].elementAt(selectedIndex)).name;
                // Entries on tabs 0 and 1 are cast to Fish and draw fish info; other tabs call the
                // entry's own paint. Both are placed just below the selected row's screen
                // position, at the screen width minus the name width.
                switch (selectedTab) {
                	case 0:;
					case 1:
						((Fish)itemLists[selectedTab].elementAt(selectedIndex)).drawInfo(g, GameCanvas.width - TextRenderer.font.stringWidth(itemName), 4 + (selectedIndex + 1) * lineHeight + y + 25 - scrollOffset);
						break;
					default:
						((Entry)itemLists[selectedTab].elementAt(selectedIndex)).paint(g, GameCanvas.width - TextRenderer.font.stringWidth(itemName), 4 + (selectedIndex + 1) * lineHeight + y + 25 - scrollOffset);		
                }
            }
        }

        super.paint(g);
    }

    // eases the list scroll towards the target offset
    public final void updateScroll() {
        // Each frame adds four times the gap to scrollVelocity, moves scrollOffset by velocity/16
        // and keeps the low four bits as a carried fraction, so about a quarter of the gap is
        // covered. A gap of 40 from rest moves 10; a gap of 30 then moves 7 and carries 8.
        if (scrollOffset != targetScroll) {
            scrollDelta =  (targetScroll - scrollOffset) << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity = scrollVelocity & 0xf;
        }
    }
    
}

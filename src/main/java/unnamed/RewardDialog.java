/*
 * A single shared popup drawn over whatever screen was current when it was opened. It shows a
 * scrolling list of task rows, then a fixed reward section with item icons and counts, Gold, Xu
 * and experience. open() must run before paint(), update() or close(), because those read
 * previousScreen, rows and rewardItems, which only open() sets. Layout depends on the screen:
 * below 160 px wide the dialog fills the screen, and above 168 px high the spacing is larger.
 * close() clears the soft keys, resets the shared list scroller and shows the screen that was
 * underneath.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class RewardDialog extends Screen
{
    /**
     * Task rows shown in the list; paint casts each element to TaskGoalItem.
     */
    private Vector rows;

    /**
     * The screen under the dialog; it is painted and updated beneath it and shown again on close.
     */
    private Screen previousScreen;

    /**
     * Visible height of the row list in pixels, capped in open() so the reward section fits below
     * it.
     */
    private int listHeight;

    private static RewardDialog instance;

    /**
     * Item rewards; paint casts each element to Item and draws its icon and count.
     */
    private Vector rewardItems;

    private int gold;

    private int xu;

    private int experience;

    /**
     * Always installed as the center soft key by open(); the left and right keys come from the
     * caller.
     */
    private MenuItem closeButton = new MenuItem("\u0110\u00f3ng", new CloseRewardDialogAction(this));

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static RewardDialog getInstance()
    {
        if (instance == null)
        {
            instance = new RewardDialog();
        }
        return instance;
    }

    /**
     * Replaces the content of the one shared dialog, sizes it to the screen and sets up the shared
     * list scroller for the new rows.
     */
    public final void open(String title, Vector rows,
            Vector rewardItems, int gold, int xu, int experience,
            MenuItem leftButton, MenuItem rightButton)
    {
        selectedIndex = 0;
        leftCommand = leftButton;
        centerCommand = closeButton;
        rightCommand = rightButton;
        // Recorded before show() so paint can draw this screen underneath and close can return to
        // it.
        previousScreen = GameCanvas.currentScreen;
        if (this.rows != null)
        {
            this.rows.removeAllElements();
            this.rows = null;
        }
        this.rows = rows;
        this.gold = gold;
        this.xu = xu;
        this.experience = experience;
        if (this.rewardItems != null)
        {
            this.rewardItems.removeAllElements();
            this.rewardItems = null;
        }
        this.rewardItems = rewardItems;
        // Example: on a 240x320 screen the dialog is 200x280 at x = 20, y = 20, a 20 px margin on
        // each side.
        if (GameCanvas.width < 160)
        {
            x = 0;
            y = 0;
            width = GameCanvas.width;
            height = GameCanvas.height;
        }
        else
        {
            width = GameCanvas.width - 40;
            height = GameCanvas.height - 40;
            x = (GameCanvas.width - width) >> 1;
            y = (GameCanvas.height - height) >> 1;
        }
        // Rows are 36 px tall. Example: 10 rows need 360 px; with a dialog height of 280 on a
        // screen taller than 168 the list is cut to 160 px.
        listHeight = rows.size() * 36;
        if (listHeight > height - 120)
        {
            if (GameCanvas.height > 168)
            {
                listHeight = height - 120;
            }
            else
            {
                listHeight = height - 110;
            }
        }
        PanelRenderer.getInstance().open(title, width, height, 1);
        super.show();
        // The scroller gets the uncapped content height, so it can scroll past the rows hidden by
        // the cap.
        int contentHeight = rows.size() * 36;
        if (GameCanvas.height > 168)
        {
            GameCanvas.listScroller.setup(20, topMargin + 25, width, 36,
                    width, contentHeight,
                    width, listHeight,
                    rows.size());
        }
        else
        {
            // On short screens the scroll viewport is one row (36 px) smaller than the clipped
            // list area.
            GameCanvas.listScroller.setup(20, topMargin + 25, width, 36,
                    width, contentHeight,
                    width, listHeight - 36,
                    rows.size());
        }
    }

    /**
     * Draws the screen underneath and the popup frame, then the visible rows, then the reward
     * section in absolute coordinates.
     */
    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        previousScreen.paint(g);
        PanelRenderer.getInstance().paintPopup(g);
        int drawY = 0;
        // The range's x is the first row to draw and its y is one past the last, based on the
        // current scroll offset.
        ParticlePoint visibleRange =
                GameCanvas.visibleRange(TouchScroller.scrollOffset, 40, rows.size(), 1,
                        height);
        // drawY starts at the top of the first visible row in list coordinates. For example, if
        // the first visible row is 3, drawY is 108.
        drawY += 36 * visibleRange.x;
        // The clip keeps the rows inside the list area, which starts 25 px below the dialog top.
        g.setClip(x,
                y + 25, width,
                listHeight);
        // The translation moves the list up by the scroll offset. On larger screens it also adds
        // the 25 px title offset.
        if (GameCanvas.height > 168)
        {
            g.translate(0, -(TouchScroller.scrollOffset - topMargin - 25));
        }
        else
        {
            g.translate(0, -(TouchScroller.scrollOffset - topMargin));
        }
        for (int rowIndex = visibleRange.x;
                rowIndex < visibleRange.y; ++rowIndex)
        {
            // The selected row gets a highlight box behind it.
            if (rowIndex == selectedIndex)
            {
                PanelRenderer.fillBox(g, 25, drawY,
                        GameCanvas.width - 50, 36);
            }
            TaskGoalItem row =
                    (TaskGoalItem) rows
                            .elementAt(rowIndex);
            // On narrow screens a row uses the full width; otherwise it is inset 25 px on each
            // side.
            if (GameCanvas.width < 160)
            {
                row.drawProgress(g, 0, drawY,
                        GameCanvas.width, 36);
            }
            else
            {
                row.drawProgress(g, 25, drawY,
                        GameCanvas.width - 50, 36);
            }
            drawY += 36;
        }
        // drawY moves to just below the list in screen coordinates. The translation is then reset
        // so the reward section does not scroll.
        drawY = y +
                25 + listHeight;
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(x, drawY,
                width,
                height - listHeight);
        // Larger screens: a separator line, a heading, then one row of item icons and counts, then
        // the Gold/Xu line and the experience line, each given more vertical room.
        int textX = 0;
        if (GameCanvas.height > 168)
        {
            drawY += 10;
            textX = x +
                    10;
            g.setColor(0x99FFAA);
            g.drawLine(textX, drawY - 5, textX +
                    width - 20, drawY -
                    5);
            TextRenderer.drawText(g, "Ph\u1ea7n th\u01b0\u1edfng", textX,
                    drawY, 16711680, 0, 4);
            if (rewardItems.size() > 0)
            {
                // Each reward advances textX by 15 for the icon, then by the width of its count
                // label plus a 20 px gap.
                drawY += 30;
                textX += 10;
                int rewardCount = rewardItems.size();
                for (int rewardIndex = 0;
                        rewardIndex < rewardCount;
                        rewardIndex++)
                {
                    Item reward =
                            (Item) rewardItems.elementAt(rewardIndex);
                    reward.drawIcon(g, textX - 15,
                            drawY - 15, false);
                    textX += 15;
                    String countLabel = new StringBuffer().append(" ")
                                    .append(reward.count).toString();
                    
                    TextRenderer.drawText(g, countLabel, textX,
                            drawY, 0xff0000, 0, 4);
                    textX += TextRenderer.font.stringWidth(countLabel) + 20;
                }
            }
            textX = x +
                    10;
            drawY += 20;
            String summaryText = new StringBuffer().append("Gold ")
                            .append(gold)
                            .append(" ").append("Xu").append(" ")
                            .append(xu).toString();
            TextRenderer.drawText(g, summaryText, textX,
                    drawY, 0xffff00, 0, 4);
            drawY += 15;
            summaryText = new StringBuffer().append("Kinh nghi\u1ec7m ")
                            .append(experience).toString();
            TextRenderer.drawText(g, summaryText, textX,
                    drawY, 0xffff00, 0, 4);
        }
        else
        {
            // Smaller screens use the same layout with tighter spacing. Icons here are drawn at
            // the text position, not shifted up and left by 15.
            drawY += 5;
            textX = x +
                    10;
            g.setColor(0x99FFAA);
            g.drawLine(textX, drawY - 5, textX +
                    width - 20, drawY -
                    5);
            TextRenderer.drawText(g, "Ph\u1ea7n th\u01b0\u1edfng", textX,
                    drawY, 16711680, 0, 4);
            if (rewardItems.size() > 0)
            {
                drawY += 7;
                int rewardCount = rewardItems.size();
                for (int rewardIndex = 0;
                        rewardIndex < rewardCount;
                        rewardIndex++)
                {
                    Item reward =
                            (Item) rewardItems.elementAt(rewardIndex);
                    reward.drawIcon(g, textX, drawY, false);
                    textX += 15;
                    String countLabel = new StringBuffer().append(" ")
                                    .append(reward.count).toString();
                    
                    TextRenderer.drawText(g, countLabel, textX,
                            drawY, 16711680, 0, 4);
                    textX += TextRenderer.font.stringWidth(countLabel) + 20;
                }
            }
            textX = x +
                    10;
            drawY += 12;
            String summaryText = new StringBuffer().append("Gold ")
                            .append(gold)
                            .append(" ").append("Xu").append(" ")
                            .append(xu).toString();
            TextRenderer.drawText(g, summaryText, textX,
                    drawY, 0xffff00, 0, 4);
            drawY += 12;
            summaryText = new StringBuffer().append("Kinh nghi\u1ec7m ")
                            .append(experience).toString();
            TextRenderer.drawText(g, summaryText, textX,
                    drawY, 0xffff00, 0, 4);
        }
        // Called last, after the translation has been reset to the origin.
        super.paint(g);
    }

    public final void onHide()
    {
        super.onHide();
    }

    /**
     * The dialog has no animation of its own. It keeps the screen underneath updating while it is
     * shown.
     */
    public final void update()
    {
        previousScreen.update();
    }

    /**
     * rows and rewardItems are kept after closing; the next open() empties and replaces them.
     */
    public final void close()
    {
        rightCommand = null;
        centerCommand = null;
        leftCommand = null;
        GameCanvas.listScroller.reset();
        previousScreen.show();
    }
}

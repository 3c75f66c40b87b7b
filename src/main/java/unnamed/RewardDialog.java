package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Singleton popup listing result rows with a reward summary, drawn over the screen that was active
 * when opened.
 */
public final class RewardDialog extends Screen
{
    private Vector rows;

    private Screen previousScreen;

    private int listHeight;

    private static RewardDialog instance;

    private Vector rewardItems;

    private int gold;

    private int coins;

    private int experience;

    private MenuItem closeButton = new MenuItem("\u0110\u00f3ng", new CloseRewardDialogAction(this));

    public static RewardDialog getInstance()
    {
        if (instance == null)
        {
            instance = new RewardDialog();
        }
        return instance;
    }

    /**
     * previousScreen is taken before show(), so it refers to the screen beneath the dialog.
     */
    public final void open(String var_title, Vector var_rows,
            Vector var_items, int var_gold, int var_coins, int var_experience,
            MenuItem var_leftButton, MenuItem var_rightButton)
    {
        selectedIndex = 0;
        leftCommand = var_leftButton;
        centerCommand = closeButton;
        rightCommand = var_rightButton;
        previousScreen = GameCanvas.currentScreen;
        if (rows != null)
        {
            // The old vectors are emptied before being replaced, so callers must not reuse vectors
            // they passed to an earlier call.
            rows.removeAllElements();
            rows = null;
        }
        rows = var_rows;
        gold = var_gold;
        coins = var_coins;
        experience = var_experience;
        if (rewardItems != null)
        {
            rewardItems.removeAllElements();
            rewardItems = null;
        }
        rewardItems = var_items;
        // Below 160 pixels wide the dialog fills the screen; otherwise it leaves a 20 pixel margin
        // on every side.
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
        // Rows are 36 pixels tall. The list is capped so at least 120 (110 on short screens)
        // pixels remain for the reward summary, e.g. height 280 caps the list at 160.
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
        PanelRenderer.getInstance().open(var_title, width, height, 1);
        super.show();
        RewardDialog var_dialog = this;
        int var_contentHeight = rows.size() * 36;
        if (GameCanvas.height > 168)
        {
            // The scroller gets the full row content height but only the visible list height; on
            // short screens one row less is visible.
            GameCanvas.scrollBar.setup(20, topMargin + 25, var_dialog.width, 36,
                    var_dialog.width, var_contentHeight,
                    var_dialog.width, var_dialog.listHeight,
                    rows.size());
        }
        else
        {
            GameCanvas.scrollBar.setup(20, topMargin + 25, var_dialog.width, 36,
                    var_dialog.width, var_contentHeight,
                    var_dialog.width, var_dialog.listHeight - 36,
                    rows.size());
        }
    }

    /**
     * Paints the screen beneath first, then the popup frame, then only the visible rows clipped to
     * the list area.
     */
    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        previousScreen.paint(g);
        PanelRenderer.getInstance().paintPopup(g);
        int i = 0;
        Graphics var_graphics = g;
        RewardDialog var_dialog = this;
        ParticlePoint var_visibleRange =
                GameCanvas.visibleRange(Layout.scrollOffset, 40, var_dialog.rows.size(), 1,
                        var_dialog.height);
        // The first row drawn starts at its own offset, 36 pixels per row skipped.
        i += 36 * var_visibleRange.x;
        var_graphics.setClip(var_dialog.x,
                var_dialog.y + 25, var_dialog.width,
                var_dialog.listHeight);
        if (GameCanvas.height > 168)
        {
            // Shifts content up by the scroll offset; the tall layout also moves it down past the
            // 25 pixel title area.
            var_graphics.translate(0, -(Layout.scrollOffset - topMargin - 25));
        }
        else
        {
            var_graphics.translate(0, -(Layout.scrollOffset - topMargin));
        }
        for (int var_rewardIndex = var_visibleRange.x;
                var_rewardIndex < var_visibleRange.y; ++var_rewardIndex)
        {
            if (var_rewardIndex == var_dialog.selectedIndex)
            {
                PanelRenderer.fillBox(var_graphics, 25, i,
                        GameCanvas.width - 50, 36);
            }
            ProgressBarItem var_rewardItem =
                    (ProgressBarItem) var_dialog.rows
                            .elementAt(var_rewardIndex);
            if (GameCanvas.width < 160)
            {
                var_rewardItem.drawProgress(var_graphics, 0, i,
                        GameCanvas.width, 36);
            }
            else
            {
                var_rewardItem.drawProgress(var_graphics, 25, i,
                        GameCanvas.width - 50, 36);
            }
            i += 36;
        }
        i = var_dialog.y +
                25 + var_dialog.listHeight;
        // Translation is cleared before the summary, which is drawn in screen coordinates below
        // the list.
        var_graphics.translate(-var_graphics.getTranslateX(), -var_graphics.getTranslateY());
        var_graphics.setClip(var_dialog.x, i,
                var_dialog.width,
                var_dialog.height - var_dialog.listHeight);
        int var_offsetX = 0;
        if (GameCanvas.height > 168)
        {
            i += 10;
            var_offsetX = var_dialog.x +
                    10;
            var_graphics.setColor(0x99FFAA);
            var_graphics.drawLine(var_offsetX, i - 5, var_offsetX +
                    var_dialog.width - 20, i -
                    5);
            TextRenderer.drawText(var_graphics, "Ph\u1ea7n th\u01b0\u1edfng", var_offsetX,
                    i, 16711680, 0, 4);
            // Each reward item icon is followed by its count; x advances by the text width plus
            // 20.
            if (var_dialog.rewardItems.size() > 0)
            {
                i += 30;
                var_offsetX += 10;
                int var_rewardItemCount = var_dialog.rewardItems.size();
                for (int var_rewardItemIndex = 0;
                        var_rewardItemIndex < var_rewardItemCount;
                        var_rewardItemIndex++)
                {
                    Item var_rewardItem =
                            (Item) var_dialog.rewardItems.elementAt(var_rewardItemIndex);
                    var_rewardItem.drawIcon(var_graphics, var_offsetX - 15,
                            i - 15, false);
                    var_offsetX += 15;
                    String var_rewardItemName = new StringBuffer().append(" ")
                                    .append(var_rewardItem.count).toString();
                    
                    TextRenderer.drawText(var_graphics, var_rewardItemName, var_offsetX,
                            i, 0xff0000, 0, 4);
                    var_offsetX += TextRenderer.font.stringWidth(var_rewardItemName) + 20;
                }
            }
            var_offsetX = var_dialog.x +
                    10;
            i += 20;
            String var_rewardText = new StringBuffer().append("Gold ")
                            .append(var_dialog.gold)
                            .append(" ").append("Xu").append(" ")
                            .append(var_dialog.coins).toString();
            TextRenderer.drawText(var_graphics, var_rewardText, var_offsetX,
                    i, 0xffff00, 0, 4);
            i += 15;
            var_rewardText = new StringBuffer().append("Kinh nghi\u1ec7m ")
                            .append(var_dialog.experience).toString();
            TextRenderer.drawText(var_graphics, var_rewardText, var_offsetX,
                    i, 0xffff00, 0, 4);
        }
        else
        {
            i += 5;
            var_offsetX = var_dialog.x +
                    10;
            var_graphics.setColor(0x99FFAA);
            var_graphics.drawLine(var_offsetX, i - 5, var_offsetX +
                    var_dialog.width - 20, i -
                    5);
            TextRenderer.drawText(var_graphics, "Ph\u1ea7n th\u01b0\u1edfng", var_offsetX,
                    i, 16711680, 0, 4);
            if (var_dialog.rewardItems.size() > 0)
            {
                i += 7;
                int var_rewardItemCount = var_dialog.rewardItems.size();
                for (int var_rewardItemIndex = 0;
                        var_rewardItemIndex < var_rewardItemCount;
                        var_rewardItemIndex++)
                {
                    Item var_rewardItem =
                            (Item) var_dialog.rewardItems.elementAt(var_rewardItemIndex);
                    var_rewardItem.drawIcon(var_graphics, var_offsetX, i, false);
                    var_offsetX += 15;
                    String var_rewardItemName = new StringBuffer().append(" ")
                                    .append(var_rewardItem.count).toString();
                    
                    TextRenderer.drawText(var_graphics, var_rewardItemName, var_offsetX,
                            i, 16711680, 0, 4);
                    var_offsetX += TextRenderer.font.stringWidth(var_rewardItemName) + 20;
                }
            }
            var_offsetX = var_dialog.x +
                    10;
            i += 12;
            String var_rewardText = new StringBuffer().append("Gold ")
                            .append(var_dialog.gold)
                            .append(" ").append("Xu").append(" ")
                            .append(var_dialog.coins).toString();
            TextRenderer.drawText(var_graphics, var_rewardText, var_offsetX,
                    i, 0xffff00, 0, 4);
            i += 12;
            var_rewardText = new StringBuffer().append("Kinh nghi\u1ec7m ")
                            .append(var_dialog.experience).toString();
            TextRenderer.drawText(var_graphics, var_rewardText, var_offsetX,
                    i, 0xffff00, 0, 4);
        }
        super.paint(g);
    }

    public final void onHide()
    {
        super.onHide();
    }

    /**
     * Keeps the screen underneath updating while the dialog is open.
     */
    public final void update()
    {
        previousScreen.update();
    }

    /**
     * Clears the soft keys and scroller state before returning to the screen that was active when
     * opened.
     */
    public final void close()
    {
        rightCommand = null;
        centerCommand = null;
        leftCommand = null;
        GameCanvas.scrollBar.reset();
        previousScreen.show();
    }
}

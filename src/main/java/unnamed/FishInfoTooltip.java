package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Tooltip class for displaying detailed fish information.
 * Extends InfoItem to render fish information including:
 * - Animated fish sprite
 * - Purchase price and currency
 * - Growth time and level
 * - Sell price and experience
 * - Bonus percentages for the bonus items
 */
public final class FishInfoTooltip extends InfoItem
{
    /** Level shown in the tooltip */
    public short level;
    
    /** Growth time, shown as hours:minutes */
    public short growthTime;
    
    /** Price when selling the fish */
    public int sellPrice;
    
    /** Coins a grown fish adds to the pond at each payout */
    public int coinsPerPayout;
    
    /** Days of use, shown for bonus items; for a fish, the minutes between payouts */
    public short expiryDays;
    
    /** Feedings a fish needs in each half of its growth */
    public short feedsPerHalf;

    /** Copied with the catalogue entry; not read here. */
    public short version;
    public short revision;
    public short tag;
    
    /** Sprite reference for the fish graphic */
    private SpriteSheet fishSprite;
    
    /** Animation frame sequence for cycling fish appearance */
    private static int[] frameSequence = new int[] { 0, 1, 2, 1 };
    
    /** Current index in the animation sequence */
    private int frameIndex;
    
    /** Time accumulator for controlling animation speed */
    private int frameTicks;
    
    /**
     * Constructor that takes an item ID.
     * 
     * @param itemId The item/fish ID to display information for
     */
    public FishInfoTooltip(int itemId)
    {
        this.frameTicks = 0;
        this.id = itemId;
    }
    
    /**
     * Loads the fish sprite from the fish sheets based on the item ID.
     * Sets the item dimensions (width and height) from the sprite.
     */
    public final void loadFromCatalog()
    {
        // Get sprite from the bank
        this.fishSprite = Assets.instance.fishAnims[this.id];
        
        // Set dimensions from sprite
        this.lineHeight = this.fishSprite.height;
        // Sizes come from the sprite, so this must run before rebuildLines, which measures with
        // minWidth and lineHeight.
        this.minWidth = this.fishSprite.width;
    }
    
    /**
     * Rebuilds the display text lines based on current fish data.
     */
    @Override
    public final void rebuildLines()
    {
        // Clear or create lines vector
        if (this.lines != null)
        {
            // The vector is reused, unlike FoodInfoTooltip, which replaces it.
            this.lines.removeAllElements();
        }
        else
        {
            this.lines = new Vector();
        }
        
        // Line 1: Gold price (if available)
        String priceLine = "";
        if (this.stats[0] > 0)
        {
            priceLine = "Gold " + this.stats[0];
        }
        this.lines.addElement(priceLine);
        
        // Line 2: Xu price (if available)
        priceLine = "";
        if (this.stats[1] > 0)
        {
            priceLine = " Xu " + this.stats[1];
        }
        this.lines.addElement(priceLine);
        
        // The last three catalogue ids (stageCount - 1 .. stageCount - 3) show bonus percentages
        if (this.id == Fish.stageCount - 1 || 
            this.id == Fish.stageCount - 2 || 
            this.id == Fish.stageCount - 3)
        {
            // Experience bonus
            String expLine = "Tăng " + this.value + "% " + "Kinh nghiệm" + " Khi bán";
            // All three bonus lines show the same experience value as their percentage.
            this.lines.addElement(expLine);
            
            // Gold bonus
            String goldBonusLine = "Tăng " + this.value + "% " + "Gold" + " Khi bán";
            this.lines.addElement(goldBonusLine);
            
            // Growth time reduction
            String growthBonusLine = "Giảm " + this.value + "% " + "Thời gian" + " " + "Trưởng thành";
            this.lines.addElement(growthBonusLine);
            
            // Applies to all fish in the tank
            this.lines.addElement("của tất cả cá trong bể");
            
            // Days of use
            String expiryLine = "Ngày sử dụng: " + this.expiryDays;
            this.lines.addElement(expiryLine);
        }
        else
        {
            // Regular fish display information
            
            // Line 3: Growth time
            int minutes = this.growthTime / 60;
            // growthTime is in minutes; 125 gives "2:5", and minutes below 10 are not zero-padded.
            String growthLine = "Phát triển " + minutes + ":" + (this.growthTime - minutes * 60) 
                              + " " + "giờ";
            this.lines.addElement(growthLine);
            
            // Line 4: Level
            String levelLine = "Cấp độ " + this.level;
            this.lines.addElement(levelLine);
            
            // Line 5: Sell price
            String sellLine = "Bán " + this.sellPrice + " " + "Gold";
            this.lines.addElement(sellLine);
            
            // Line 6: Experience gained
            String expLine = "Kinh nghiệm " + this.value;
            this.lines.addElement(expLine);
        }
        
        // Calculate maximum width of all lines
        int maxWidth = -999;
        int lineCount = this.lines.size();
        int totalHeight = 0;
        
        for (int i = 0; i < lineCount; ++i)
        {
            String currentLine = (String)this.lines.elementAt(i);
            int lineWidth;
            
            // First two lines (currency) include icon width
            if (i == 0 || i == 1)
            {
                lineWidth = TextRenderer.font.stringWidth(currentLine) + this.minWidth;
            }
            else
            {
                lineWidth = TextRenderer.font.stringWidth(currentLine);
            }
            
            // Track maximum width
            if (lineWidth > maxWidth)
            {
                maxWidth = lineWidth;
            }
            
            // Each line adds to total height
            totalHeight += 18;
        }
        
        // Adjust height if fish sprite is taller than 30 pixels
        if (this.lineHeight > 30)
        {
            // A sprite taller than 30 px adds its height less one row, 18 px.
            totalHeight += this.lineHeight - 18;
        }
        
        // Set final dimensions with padding
        this.width = maxWidth + 20;
        this.height = totalHeight;
    }
    
    /**
     * Renders the fish icon, animated when the flag is set.
     * 
     * @param g Graphics context for rendering
     * @param x X coordinate for fish position
     * @param y Y coordinate for fish position
     * @param drawBackground Whether to animate the fish
     */
    @Override
    public final void drawIcon(Graphics g, int x, int y, boolean drawBackground)
    {
        // The frame advances only when the icon is drawn with the flag set, so animation speed
        // follows the draw rate.
        if (drawBackground)
        {
            // Draw current animation frame from sequence
            this.fishSprite.draw(FishInfoTooltip.frameSequence[this.frameIndex], x, y, 0, g);
            
            // Increment time accumulator
            ++this.frameTicks;
            
            // Advance to next frame after 5 ticks
            if (this.frameTicks > 5)
            {
                // Every sixth call moves on to the next entry of 0,1,2,1; the modulo 4 matches the
                // sequence length.
                ++this.frameIndex;
                this.frameIndex %= 4;
                this.frameTicks = 0;
            }
        }
        else
        {
            // Draw first frame only when not animating
            this.fishSprite.draw(FishInfoTooltip.frameSequence[0], x, y, 0, g);
        }
    }
}

package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Food catalogue entry (kind 5, kept in ItemFactory's foods). Its info box shows:
 * - Currency prices (gold and xu)
 * - Time reduction percentage
 * - Item graphics
 */
public final class FoodInfoTooltip extends InfoItem
{
    /** Time reduction percentage to display to the player */
    public byte discountPercent;
    
    /**
     * Renders the item graphic if an item ID is set.
     * 
     * @param g Graphics context
     * @param x X coordinate
     * @param y Y coordinate
     * @param selected Flag passed by the caller (not used here)
     */
    @Override
    public final void drawIcon(Graphics g, int x, int y, boolean selected)
    {
        // Draw item sprite (index id - 1) if item ID is not negative
        if (this.id >= 0)
        {
            // The sprite index is id - 1, so an id of 0 asks for index -1.
            Assets.instance.drawFoodIcon(g, this.id - 1, x, y, 0);
        }
    }
    
    /**
     * Rebuilds the display text lines for price and time reduction information.
     * 
     * Creates three lines:
     * 1. Gold price (if > 0)
     * 2. Xu price (if > 0)
     * 3. Time reduction percentage
     * 
     * Calculates dimensions based on text and item size.
     */
    @Override
    public final void rebuildLines()
    {
        // Clear existing lines if they exist
        if (this.lines != null)
        {
            this.lines.removeAllElements();
            // The old vector is cleared and then replaced; a caller that kept the old reference
            // gets an empty list.
            this.lines = null;
        }
        
        // Create vector to hold line strings
        this.lines = new Vector();
        
        // Line 1: Gold price
        String priceLine = "";
        // A price of zero or less leaves an empty line, so the Xu price always stays on the second
        // row.
        if (this.stats[0] > 0)
        {
            // stats[0] is shown as the gold price and stats[1] as the Xu price.
            priceLine = "Gold " + this.stats[0];
        }
        this.lines.addElement(priceLine);
        
        // Line 2: Xu price
        priceLine = "";
        if (this.stats[1] > 0)
        {
            // The leading space is part of the text and counts in the measured width.
            priceLine = " Xu " + this.stats[1];
        }
        this.lines.addElement(priceLine);
        
        // Line 3: Time reduction information
        String discountLine = "Giảm " + this.discountPercent + "%" + " " + "Thời gian";
        // The discount line is added even at 0%, so there are always exactly three lines.
        this.lines.addElement(discountLine);
        
        // Calculate tooltip dimensions
        int maxWidth = -999; // Start with negative to find actual max
        int lineCount = this.lines.size();
        // Rows are 18 px each; an item up to 30 px tall adds nothing more.
        int totalHeight = 0;
        
        // Measure each line and track maximum width
        for (int i = 0; i < lineCount; ++i)
        {
            String line = (String)this.lines.elementAt(i);
            int lineWidth;
            
            // Lines 0 and 1 (gold and xu) need icon space
            if (i == 0 || i == 1)
            {
                // The first two rows leave room for the item image; for example, 50 px of text
                // plus a 20 px item gives 70.
                lineWidth = TextRenderer.font.stringWidth(line) + this.minWidth;
            }
            else
            {
                // The discount row has no item beside it, so only its text width counts.
                lineWidth = TextRenderer.font.stringWidth(line);
            }
            
            // Update maximum width
            if (lineWidth > maxWidth)
            {
                maxWidth = lineWidth;
            }
            
            // Each line adds 18 pixels to total height
            totalHeight += 18;
        }
        
        // Adjust height if item is taller than 30 pixels
        if (this.lineHeight > 30)
        {
            // Tall items add height: with a 40 px item, three rows give 3 * 18 + 22 = 76.
            totalHeight += this.lineHeight - 18;
        }
        
        // Add horizontal padding
        this.width = maxWidth + 20;
        // With a widest row of 70 px the box is 90 px wide; three rows of a small item give a
        // height of 54.
        this.height = totalHeight;
    }
}

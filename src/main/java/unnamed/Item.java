/*
 * Base class for stock entries. count is the number held, and width and height size the icon that
 * subclasses draw in drawIcon, whose default draws nothing. drawCell writes the wrapped name into
 * a list cell, and paint draws a detail box kept on screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class Item extends Entry {
	public int count;
	public int width;
	public int height;
	
	public void drawIcon(Graphics g, int x, int y, boolean isSelected) {
		
	}
	
	public final void drawCell(Graphics g, int x, int y, int maxWidth, int height, boolean isSelected) {
		String[] lines = TextRenderer.font.wrap(this.name, maxWidth - 4);
		int textHeight = 7;
		// Text is centred on the cell's middle. With two or more lines it starts 7 pixels higher
		// and steps 15 per line, so a 40-pixel cell at y 0 puts two lines at 13 and 28.
		y += height >> 1;
		if (lines.length >= 2) {
			y -= textHeight;
			int index = 0;
            for (int length = lines.length; index < length;  y += 15) {
            	TextRenderer.drawText(g, lines[index], x + 2, y, 0x3A001E, 6);
                ++index;
            }
		} else TextRenderer.drawText(g, this.name, x + 2, y, 0x3A001E, 6);
	}
	
	public void paint(Graphics g, int x, int y) {
		int itemHeight = 50;
		if (itemHeight < height + 10) itemHeight = height + 10;
		boolean isAdjusted = false;
		
		// The box is 125 wide and at least 50 tall. It is lifted to end 20 pixels above the bottom
		// and nudged 32 right: with height 320, y 280 and a box 50 tall, y becomes 250. A
		// right-edge overflow then pulls the box back and drops the nudge.
		if (y + itemHeight > GameCanvas.height - 20) {
			y = y - (y + itemHeight - (GameCanvas.height - 20));
			x += 32;
			isAdjusted = true;
		}
		
		if (x + 125 > GameCanvas.width) {
			x = x - (x + 125 - GameCanvas.width);
			if (isAdjusted) x -= 32;
		}
		
		PanelRenderer.drawFrame(g, x, y, 125, itemHeight, 0xA5E300, 0x263700, 1);
        drawIcon(g, x + 3, y + 5, false);
        
        y += 15;
        int screenMode = ShopScreen.getInstance().startTab;
        // The count line is hidden when the shop's start tab is 6.
        if (screenMode != 6) TextRenderer.drawText(g, "S\u1ed1 l\u01b0\u1ee3ng " + count, width + x + 10, y, 0, 4);
	}
}

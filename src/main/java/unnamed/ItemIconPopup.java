package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Item whose icon is a sprite frame sized to the sheet's icon size.
 */
public final class ItemIconPopup extends Item {
	public ItemIconPopup() {
		width = Assets.sprites.iconSize.width;
		height = Assets.sprites.iconSize.height;
	}
	
	public final void drawIcon(Graphics g, int x, int y, boolean isSelected) {
		// Frames are zero-based, so id 1 draws frame 0.
		Assets.sprites.drawSpriteFrame(g, id - 1, x, y, 0);
	}
}

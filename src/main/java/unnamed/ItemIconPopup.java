package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Item whose icon is a frame of the avatar sheet, sized to that sheet's frames.
 */
public final class ItemIconPopup extends Item {
	public ItemIconPopup() {
		width = Assets.instance.avatarIcons.width;
		height = Assets.instance.avatarIcons.height;
	}
	
	public final void drawIcon(Graphics g, int x, int y, boolean isSelected) {
		// Frames are zero-based, so id 1 draws frame 0.
		Assets.instance.drawAvatar(g, id - 1, x, y, 0);
	}
}

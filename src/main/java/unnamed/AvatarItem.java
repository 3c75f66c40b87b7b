package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An avatar in stock (kind 7): its icon is a frame of the avatar sheet, sized to that sheet's frames.
 */
public final class AvatarItem extends Item {
	public AvatarItem() {
		// Sized from the avatar sheet at construction, so Assets.instance must already be loaded.
		width = Assets.instance.avatarIcons.width;
		height = Assets.instance.avatarIcons.height;
	}
	
	public final void drawIcon(Graphics g, int x, int y, boolean isSelected) {
		// Frames are zero-based, so id 1 draws frame 0.
		Assets.instance.drawAvatar(g, id - 1, x, y, 0);
	}
}

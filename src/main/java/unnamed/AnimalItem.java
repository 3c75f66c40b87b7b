package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Catalogue entry of kind 2: a pet (decoration animal) that swims in the pond as a
 * WanderingSprite. Its sprite sheet is the one loaded at its catalogue position.
 */
public final class AnimalItem extends InfoItem {
	public byte frames;
	public short level;
	public byte slot;
	public short extra;
	private SpriteSheet sprite;

	public AnimalItem(byte id) {
		this.id = id;
	}

	/**
	 * Binds the sprite sheet stored at this entry's catalogue position and takes its frame size.
	 */
	public final void load() {
		// With no sheets, or listIndex past the end, sprite stays null. The size then keeps its
		// old values and nothing is drawn.
		if (Assets.instance.animalAnims != null && listIndex < Assets.instance.animalAnims.length) {
			sprite = Assets.instance.animalAnims[listIndex];
		}
		if (sprite != null) {
			minWidth = sprite.width;
			lineHeight = sprite.height;
		}
	}

	/**
	 * Two price lines, Gold then Xu, sized like the other catalogue popups: 18 px per line, the
	 * first two lines leave room for the sprite.
	 */
	public final void rebuildLines() {
		// The old vector is emptied and dropped before a new one is built.
		if (lines != null) {
			lines.removeAllElements();
			lines = null;
		}
		lines = new Vector();
		String priceLine = "";
		if (stats[0] > 0) {
			priceLine = "Gold " + stats[0];
		}
		lines.addElement(priceLine);
		priceLine = "";
		if (stats[1] > 0) {
			priceLine = " Xu " + stats[1];
		}
		lines.addElement(priceLine);
		// Starting at -999 lets the first line always set the maximum.
		int maxWidth = -999;
		int totalHeight = 0;
		for (int i = 0; i < lines.size(); i++) {
			// Both lines reserve minWidth, the sprite's width, beside the text.
			int lineWidth = TextRenderer.font.stringWidth((String) lines.elementAt(i)) + minWidth;
			if (lineWidth > maxWidth) {
				maxWidth = lineWidth;
			}
			totalHeight += 18;
		}
		// A sprite taller than 30 adds its excess over one line: a 40-px sprite gives 36 + 22 =
		// 58.
		if (lineHeight > 30) {
			totalHeight += lineHeight - 18;
		}
		// For example, a 50-px line beside a 30-px sprite gives 80 + 20 = 100. No padding is added
		// to the height.
		width = maxWidth + 20;
		height = totalHeight;
	}

	public final void drawIcon(Graphics g, int x, int y, boolean selected) {
		if (sprite != null) {
			sprite.draw(0, x, y, 0, g);
		}
	}
}

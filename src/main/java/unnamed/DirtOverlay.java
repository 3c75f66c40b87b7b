package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Dirt drawn over a pond that needs cleaning: the 16-pixel overlay tile repeated over the water,
 * drifting one pixel back and forth.
 */
public final class DirtOverlay {
	private static final int TILE = 16;
	private int offset;
	private int ticks;

	public final void update() {
		// Every 11 updates offset flips between 0 and 1, giving the one-pixel drift.
		if (++ticks > 10) {
			ticks = 0;
			offset ^= 1;
		}
	}

	public final void paint(Graphics g) {
		for (int y = GameCanvas.height - GameCanvas.waterHeight; y < GameCanvas.height; y += TILE) {
			// Starting a tile left of offset keeps the left edge covered whichever way the drift
			// sits.
			for (int x = offset - TILE; x < GameCanvas.mapWidth; x += TILE) {
				Assets.instance.drawOverlay(g, x, y, 0);
			}
		}
	}
}

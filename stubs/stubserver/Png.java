// STAND-IN for the fish-pond game's server: NOT the real game server. Placeholder images only.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/** Placeholder PNG sheets: frames stacked vertically (the client cuts frame height = height / frames). */
final class Png {
	private Png() {
	}

	/** A sheet of 'frames' frames, each w x h, a plain coloured blob per frame (hue from seed). */
	static byte[] sheet(int w, int h, int frames, int seed) {
		BufferedImage img = new BufferedImage(w, h * frames, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		for (int f = 0; f < frames; f++) {
			g.setColor(Color.getHSBColor(((seed * 37 + f * 7) % 100) / 100f, 0.7f, 0.95f));
			g.fillOval(1 + f % 2, f * h + 1, w - 3, h - 2);
			g.setColor(Color.DARK_GRAY);
			g.drawOval(1 + f % 2, f * h + 1, w - 3, h - 2);
		}
		g.dispose();
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", o);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return o.toByteArray();
	}
}

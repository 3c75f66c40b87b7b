package unnamed;

import javax.microedition.lcdui.Graphics;

// Text that moves left and right when its width exceeds the bound width.
public final class ScrollingText { 
	private ParticlePoint point;
	private int boundWidth;
	private String text;
	private int baseX;
	private int textWidth;

	/**
	 * Leaves point null. setX, setY, setScrolling and update need the other constructor.
	 */
	public ScrollingText() {

	}

	/**
	 * baseX is both the resting position and the right limit of the scroll.
	 */
	public ScrollingText(int startX, int startY, int maxWidth, String text) {
		this.point = new ParticlePoint(startX, startY);
		this.boundWidth = maxWidth;
		this.text = text;

		this.textWidth = TextRenderer.font.stringWidth(text);
		this.baseX = startX;
	}

	public final void setX(int x) {
		this.point.x = x;
	}

	public final void setY(int y) {
		this.point.y = y;
	}

	public final void setText(String text) {
		this.text = text;
		this.textWidth = TextRenderer.font.stringWidth(text);
	}

	/**
	 * Turning scrolling off also snaps the text back to baseX.
	 */
	public final void setScrolling(boolean scrolling) {
		if (scrolling) {
			point.stepX = 1;
		} else {
			point.stepX = 0;
			point.x = baseX;
		}
	}

	public final void paint(Graphics g) { // Paint text mac dinh mau xanh
		TextRenderer.drawText(g, text, point.x, point.y, 65280, 0, 6);
	}

	public final void paint(Graphics g, int color) { // Paint text voi mau tuy
		TextRenderer.drawText(g, text, point.x, point.y, color, 6);
	}

	public final void update() {
		// Text that fits inside boundWidth stays at baseX.
		if (textWidth > boundWidth) { // Trong truong hop text dai qua -> move
			// text sang phai va sang trai
			// ( point.stepX -1 -> point
			// .stepX 1 )
			point.x -= point.stepX;
			// The left limit puts the text's right end at baseX+boundWidth. For example, baseX 10,
			// bound 100 and text 150 give -40.
			if (point.x < baseX - textWidth + boundWidth) {
				point.x = baseX - textWidth + boundWidth;
				point.stepX = -point.stepX;
			}
			if (point.x > baseX) {
				point.x = baseX;
				point.stepX = -point.stepX;
			}
		} else {
			point.x = baseX;
		}
	}
}

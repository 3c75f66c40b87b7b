package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FoodPellet extends Item
{

	public FoodPellet()
	{
		position = new ParticlePoint();
		paused = false;
		// Starts over the right two thirds of the visible pond, between 40 and 50 px from the top.
		position.x = RecordUtil.randomRange(PondScreen.scrollX + GameCanvas.width / 3, PondScreen.scrollX + GameCanvas.width);
		position.y = RecordUtil.randomRange(40, 50);
		// Initial drift is 0 or 1 px per tick.
		position.stepX = RecordUtil.randomRange(0, 1);
		position.speed = 2;
		frame = 0;
		tickCount = 0;
	}

	/**
	 * Moves sideways by stepX and falls 2 px per tick, bouncing off both horizontal bounds.
	 * Every 4 ticks it toggles the animation frame and picks a new drift from -3 to 3.
	 */
	public final void update()
	{
		position.x += position.stepX;
		position.y += position.speed;
		if(position.x <= 0)
		{
			position.x = 0;
			// Clamping to the edge before reversing stops it from staying outside the bound on the
			// next tick.
			position.stepX = -position.stepX;
		}
		if(position.x >= GameCanvas.width)
		{
			position.x = GameCanvas.width;
			position.stepX = -position.stepX;
		}
		tickCount++;
		if(tickCount > 3)
		{
			frame++;
			// frame alternates between 0 and 1, the two pellet frames.
			frame %= 2;
			position.stepX = RecordUtil.randomRange(-3, 3);
			tickCount = 0;
		}
	}

	public final void draw(Graphics graphics)
	{
		Assets.instance.drawPellet(graphics, frame, position.x, position.y, 0);
	}

	public ParticlePoint position;
	public boolean paused;
	private short tickCount;
	private int frame;
}

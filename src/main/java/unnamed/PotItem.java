package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Pot, in stock (kind 1, ItemFactory's potStock) or as a slot of the pond, holding a fish and its
 * particles. The static block cuts the fishPanel image into an 11x11 sprite sheet when the class
 * loads, and keeps none of it.
 */
public final class PotItem extends Item {
	
	public Fish fish;
	/** Slot id from the pond packet; -1 is a locked slot. */
	public int slotId;
	/**
	 * Particles that reset() restarts.
	 */
	private Vector particles = new Vector();
	
	static {
		new SpriteSheet(Assets.instance.fishPanel, 11, 11);
	}
	
	/**
	 * Draws nothing, whatever the position or selection.
	 */
	public final void drawIcon(Graphics g, int x, int y, boolean isSelected) {
		
	}
	
	/**
	 * A released pot has no fish, so per-frame movement skips it.
	 */
	public final void updateFish() {
		if (fish != null) fish.updateMovement();
	}
	
	/**
	 * Resets each particle to the top with speed 1 and velocity 4 to 6. The fish must not be null
	 * here, unlike in the other methods.
	 */
	public final void reset() {
		for (int i = 0; i < particles.size(); i ++) {
			ParticlePoint particle = (ParticlePoint)particles.elementAt(i);
			particle.stepX = 0;
			particle.speed = 1;
			particle.velocity = 4 + (RecordUtil.randomInt(3) % 3);
		}
		// Runs after the particle loop, so a null fish throws only once the particles are already
		// reset.
		fish.resetPosition();
	}
	
	public final void update() {
		if (fish != null) fish.update();
	}
	
	/**
	 * Clears the fish and drops the reference, so later updates skip it.
	 */
	public final void release() {
		if (fish != null) {
			// Cleared, then dropped, so a second release does nothing.
			fish.clear();
			fish = null;
		}
	}
	
}

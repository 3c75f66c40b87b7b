/*
 * One-shot burst of bubble sprites. setPosition places it at a point, creates eleven particles
 * there and loads four sprite sheets from the bubble frames. Each update then spreads the
 * particles evenly on a circle around that origin whose radius grows by 4, and once the radius
 * passes maxRadius the burst hides itself and drops its particles and sprites. paint draws each
 * particle with one of the four sheets in turn. setPosition must run before update or paint, which
 * use the particle list.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleBurst extends SpriteBase
{
    public final void setPosition(int x, int y)
    {
        super.setPosition(x, y);
        if(particles == null)
            particles = new Vector();
        particles.removeAllElements();
        // i <= 10 gives 11 particles; at 36 degrees apart, particle 10 lands at 360 degrees, on
        // top of particle 0.
        for(int i = 0; i <= 10; i++)
        {
            ParticlePoint p = new ParticlePoint(x, y);
            p.velocity = 2;
            particles.addElement(p);
        }

        sprites = new SpriteSheet[4];
        for(int i = 0; i < 4; i++)
            sprites[i] = new SpriteSheet(Assets.instance.bubbleFrames[i], 7, 7);

    }

    public final void paint(Graphics g)
    {
        if(visible)
        {
            int i = 0;
            for(int count = particles.size(); i < count; i++)
            {
                ParticlePoint p = (ParticlePoint)particles.elementAt(i);
                // Sheets are cycled by index, so particles 0, 4 and 8 share sheet 0.
                SpriteSheet frame = sprites[i % 4];
                frame.draw(3, p.x, p.y, 0, g);
            }

        }
    }

    public final void update()
    {
        if(visible)
        {
            // place the particles on a circle of growing radius around the origin
            int i = 0;
            for(int count = particles.size(); i < count; i++)
            {
                ParticlePoint p = (ParticlePoint)particles.elementAt(i);
                // Angles are in degrees, 36 apart, so particle 2 is at 72 degrees.
                int angle = i * angleStep;
                p.x = (int)(Math.sin(Math.toRadians(angle)) * radius + position.x);
                p.y = (int)(Math.cos(Math.toRadians(angle)) * radius + position.y);
            }

            // From a radius of 0, it first exceeds 80 on the 21st update (84), which ends the
            // burst.
            radius += 4;
            if(radius > maxRadius)
            {
                visible = false;
                particles.removeAllElements();
                particles = null;
                for(i = 0; i < sprites.length; i++)
                    sprites[i] = null;

                sprites = null;
            }
        }
    }

    private int maxRadius = 80;
    private int angleStep = 36;
    private int radius;
    private SpriteSheet sprites[];
}

/*
 * Mutable point used by particle effects: a position plus movement fields. The constructors set
 * the position and optionally the velocity, and leave the other fields at zero.
 */
package unnamed;

public final class ParticlePoint
{
    public int x;
    public int y;
    public int row;
    public int stepX;
    public int speed;
    public int velocity;

    public ParticlePoint()
    {
        x = 0;
        y = 0;
    }

    public ParticlePoint(int x, int y, int velocity)
    {
        this.x = x;
        this.y = y;
        this.velocity = velocity;
    }

    public ParticlePoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}

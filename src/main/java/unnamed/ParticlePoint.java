package unnamed;

/**
 * Mutable point used by particle effects. Fields are public so effects can update them directly
 * each frame.
 */
public final class ParticlePoint
{
    public int x;
    public int y;
    public int anchorX;
    public int anchorY;
    public int speed;
    public int alpha;

    /**
     * Every field of this object starts at zero.
     */
    public ParticlePoint()
    {
        x = 0;
        y = 0;
    }

    public ParticlePoint(int x, int y, int alpha)
    {
        this.x = x;
        this.y = y;
        this.alpha = alpha;
    }

    public ParticlePoint(int i, int j)
    {
        x = i;
        y = j;
    }
}

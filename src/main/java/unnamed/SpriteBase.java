/*
 * Base for sprites whose subclasses supply update and paint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class SpriteBase {
  protected Vector particles = new Vector();
  public boolean visible = false;
  public ParticlePoint position = new ParticlePoint();
  protected int frame;
  public byte speed = 2;
  public byte size = 20;

  /**
   * Also sets visible and resets frame to 0, so every move restarts the animation.
   */
  public void setPosition(int x, int y) {
    this.visible = true;
    this.position.x = x;
    this.position.y = y;
    this.frame = 0;
  }

  public abstract void update();

  public abstract void paint(Graphics g);
}

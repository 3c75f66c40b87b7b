/*
 * An animated animal that roams a band at the bottom of the screen, from height - 140 down to the
 * top of the soft-key bar. update switches at random between a walking mode 0, which moves one
 * step every sixth call and bounces off the band edges, and an idle mode 1 that only animates. It
 * also works out which grid row the sprite stands on. paint draws the current frame mirrored by
 * facing, while drawIcon keeps its own frame counter for icon use.
 */
package unnamed;

import main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class WanderingSprite extends Item {
    public ParticlePoint physics = new ParticlePoint();
    /**
     * The order 0, 1, 2, 1 plays the sheet back and forth, so the loop has no jump.
     */
    private static int[] FRAMES = new int[]{0, 1, 2, 1};
    /**
     * Computed once when the class loads, so later changes to the ToyItem sizes are not
     * picked up.
     */
    private static int lineStep = ToyItem.gridHeight / ToyItem.rows;
    /**
     * mode 0 walks and mode 1 stands still. frame and animTicks drive paint, animFrame and
     * frameTicks drive drawIcon, and modeTicks times the mode changes.
     */
    private int mode, maxX, frame, animFrame, animTicks, facing, moveTicks, frameTicks;
    private SpriteSheet sprite;
    private int modeTicks = 0;
    public int offsetY;


    /**
     * Advances its own animFrame once every 8 calls, independently of update.
     */
    public final void drawIcon(Graphics g, int x, int y, boolean highlighted) {
        this.sprite.draw(FRAMES[this.animFrame], x, y, 0, g);

        ++this.frameTicks;
        if(this.frameTicks > 7) {
            ++this.animFrame;
            this.animFrame %= 4;
            this.frameTicks = 0;
        }

    }

    /**
     * type must be at least 1, because it indexes animalAnims at type - 1.
     */
    public WanderingSprite(int type) {
        this.type = (short) type;
        this.sprite = Assets.instance.animalAnims[this.type - 1];

        this.height = this.sprite.height;
        this.width = this.sprite.width;
        this.facing = 1;
        this.animTicks = 0;
        this.moveTicks = 0;
        this.frame = 0;
        // Starts at a random x and at a random y within the walking band, stepping one pixel on
        // each axis.
        this.physics.x = Math.abs(RecordUtil.randomInt(GameCanvas.width - this.width));

        this.physics.y = Math.abs(RecordUtil.randomRange(GameCanvas.height - 140, GameCanvas.height - GameCanvas.softKeyHeight - this.height));

        // stepX serves as the horizontal step and speed as the vertical step.
        this.physics.stepX = 1;
        this.physics.speed = 1;
        // Types 4 and 5 start idle and never walk, because the idle exit below skips them.
        if(this.type == 4 || this.type == 5) {
            this.mode = 1;
        } else {
            this.mode = 0;
        }

        // maxX leaves a 10-pixel gap from the right edge.
        this.maxX = GameCanvas.width - this.sprite.width - 10;
    }

    public final void paint(Graphics g) {
        if(this.facing == 1) {
            this.sprite.draw(FRAMES[this.frame], this.physics.x, this.physics.y, 0, g);
        } else {
            this.sprite.draw(FRAMES[this.frame], this.physics.x, this.physics.y, 2, g);
        }

    }

    public final void update() {
        // row counts lineStep bands up from the top of the soft-key bar, and offsetY is how far
        // the sprite's bottom lies below that band's upper line. With lineStep 10 and the bottom 5
        // pixels above the bar, row is 5/10 + 1 = 1 and offsetY is 5; resting on the bar gives row
        // 1 and offsetY 10.
        this.physics.row = (GameCanvas.height - this.physics.y - GameCanvas.softKeyHeight - this.height) / lineStep + 1;
        this.offsetY = this.physics.y + this.height - (GameCanvas.height - GameCanvas.softKeyHeight - this.physics.row * lineStep);

        if(this.mode == 0) {
            ++this.moveTicks;
            if(this.moveTicks > 5) {
                this.physics.x += this.physics.stepX;
                this.physics.y += this.physics.speed;
                this.moveTicks = 0;
            }

            // facing follows the sign of stepX, so paint uses transform 2 while the sprite walks
            // left.
            if(this.physics.stepX < 0) {
                this.facing = 0;
            } else {
                this.facing = 1;
            }

            // Reaching either side, or the top or bottom of the band, clamps the position and
            // reverses the step on that axis.
            if(this.physics.x < 0) {
                this.physics.x = 0;
                this.physics.stepX = -this.physics.stepX;
            }

            if(this.physics.x > this.maxX) {
                this.physics.x = this.maxX;
                this.physics.stepX = -this.physics.stepX;
            }

            if(this.physics.y > GameCanvas.height - GameCanvas.softKeyHeight - this.height) {
                this.physics.y = GameCanvas.height - GameCanvas.softKeyHeight - this.height;
                this.physics.speed = -this.physics.speed;
            }

            if(this.physics.y < GameCanvas.height - 140) {
                this.physics.y = GameCanvas.height - 140;
                this.physics.speed = -this.physics.speed;
            }

            // After more than 120 walking updates, a random remainder from 0 to 2 picks new steps,
            // a switch to idle, or carrying on. A zero stepX becomes -1, so the sprite always
            // moves sideways.
            ++this.modeTicks;
            if(this.modeTicks > 120) {
                switch(RecordUtil.randomInt(100) % 3) {
                    case 0:
                        this.physics.speed = RecordUtil.randomRange(-1, 1);
                        this.physics.stepX = RecordUtil.randomRange(-3, 3);
                        if(this.physics.stepX == 0) {
                            this.physics.stepX = -1;
                        }
                        break;
                    case 1:
                        this.mode = 1;
                }

                this.modeTicks = 0;
            }
        }

        // Walking and idle both advance the frame every 9 updates; the mode only changes movement.
        ++this.animTicks;
        if(this.animTicks > 8) {
            switch(this.mode) {
                case 0:
                    ++this.frame;
                    this.frame %= 4;
                    this.animTicks = 0;
                    break;
                case 1:
                    if(this.animTicks > 8) {
                        ++this.frame;
                        this.frame %= 4;
                        this.animTicks = 0;
                    }
            }
        }

        // Idle sprites other than types 4 and 5 reconsider after more than 50 updates: remainder 0
        // resumes walking with new directions, and remainder 1 stays idle.
        if(this.type != 4 && this.type != 5 && this.mode == 1) {
            ++this.modeTicks;
            if(this.modeTicks > 50) {
                switch(RecordUtil.randomInt(100) % 2) {
                    case 0:
                        this.mode = 0;
                        this.physics.speed = RecordUtil.randomRange(-1, 1);
                        this.physics.stepX = RecordUtil.randomRange(-1, 1);
                        if(this.physics.stepX == 0) {
                            this.physics.stepX = -1;
                        }
                        break;
                    case 1:
                        this.mode = 1;
                }

                this.modeTicks = 0;
            }
        }

    }

}

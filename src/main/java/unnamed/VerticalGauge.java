package unnamed;

import javax.microedition.lcdui.Graphics;

public final class VerticalGauge {
    private static VerticalGauge instance = null;
    private int offset, fillHeight, maxValue, fillOffset;
    private int percent;
    private static boolean hidden, dirty;


    public static VerticalGauge getInstance() {
        if (instance == null) {
            instance = new VerticalGauge();
        }
        return instance;
    }

    public VerticalGauge() {
        this.offset = 0;
        this.percent = 100;
    }

    public final void setValue(int height, int value, int scroll) {
        this.maxValue = height;
        this.percent = 100;
        this.offset = value - height;

        if (value > height) {
            this.percent = height * 100 / value;
            if (this.percent < 2) {
                this.percent = 2;
            }

            this.fillHeight = scroll * 100 / this.offset;
            this.fillOffset = this.fillHeight * (height - height * this.percent / 100)
                    / 100;
        }

        hidden = offset + height <= height;
        dirty = true;
    }

    public final void update(int newValue, int oldValue) {
        if (hidden) {
            return;
        }

        this.fillHeight = newValue * 100 / this.offset;
        this.fillOffset = this.fillHeight * (this.maxValue - this.maxValue * this.percent / 100)
                / 100;

        if (this.fillOffset > (this.maxValue - 3)) {
            this.fillOffset = this.maxValue - 3;
        }

        if (newValue == oldValue) {
            dirty = false;
            return;
        }


        dirty = true;
    }

    public final void draw(Graphics g, int x, int y) {
        if (hidden) {
            return;
        }

        if (!dirty) {
            return;
        }
        g.setClip(x, 0, 4, this.maxValue);

        g.setColor(0x541C07);
        g.fillRect(x, 1 + this.fillOffset, 4, this.maxValue * this.percent / 100 - 2);
    }
}

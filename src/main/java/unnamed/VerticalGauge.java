/*
 * Scrollbar thumb. setValue sizes the thumb from the track and content heights, update moves it as
 * the scroll changes, and draw paints it. update divides by the scrollRange that setValue sets, so
 * setValue must come first. hidden and shown are static, shared by every instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class VerticalGauge {
    private static VerticalGauge instance = null;
    private int scrollRange, scrollPercent, trackHeight, thumbY;
    private int thumbPercent;
    private static boolean hidden, shown;


    public static VerticalGauge getInstance() {
        if (instance == null) {
            instance = new VerticalGauge();
        }
        return instance;
    }

    public VerticalGauge() {
        this.scrollRange = 0;
        this.thumbPercent = 100;
    }

    public final void setValue(int trackHeight, int contentHeight, int scroll) {
        this.trackHeight = trackHeight;
        this.thumbPercent = 100;
        // Zero or negative when the content fits the track.
        this.scrollRange = contentHeight - trackHeight;

        if (contentHeight > trackHeight) {
            // For example, track 100 and content 400 give a 25% thumb and scrollRange 300; scroll
            // 150 gives 50% and thumbY 50*(100-25)/100 = 37.
            this.thumbPercent = trackHeight * 100 / contentHeight;
            // Kept at least 2%, so a very long content still has a visible thumb.
            if (this.thumbPercent < 2) {
                this.thumbPercent = 2;
            }

            this.scrollPercent = scroll * 100 / this.scrollRange;
            this.thumbY = this.scrollPercent * (trackHeight - trackHeight * this.thumbPercent / 100)
                    / 100;
        }

        // Same as contentHeight <= trackHeight. While hidden, update returns before dividing by a
        // zero or negative range.
        hidden = scrollRange + trackHeight <= trackHeight;
        shown = true;
    }

    public final void update(int scroll, int scrollMax) {
        if (hidden) {
            return;
        }

        this.scrollPercent = scroll * 100 / this.scrollRange;
        this.thumbY = this.scrollPercent * (this.trackHeight - this.trackHeight * this.thumbPercent / 100)
                / 100;

        // Keeps the thumb's top at least 3 pixels above the end of the track.
        if (this.thumbY > (this.trackHeight - 3)) {
            this.thumbY = this.trackHeight - 3;
        }

        // At the end of the scroll the thumb is not drawn until the scroll moves back.
        if (scroll == scrollMax) {
            shown = false;
            return;
        }


        shown = true;
    }

    public final void draw(Graphics g, int x, int y) {
        if (hidden) {
            return;
        }

        if (!shown) {
            return;
        }
        // Clips to a 4-pixel-wide strip from the top of the screen down to trackHeight.
        g.setClip(x, 0, 4, this.trackHeight);

        g.setColor(0x541C07);
        // Drawn 1 pixel lower and 2 pixels shorter than its share; for example, 25% of 100 fills
        // 23 pixels from thumbY+1.
        g.fillRect(x, 1 + this.thumbY, 4, this.trackHeight * this.thumbPercent / 100 - 2);
    }
}

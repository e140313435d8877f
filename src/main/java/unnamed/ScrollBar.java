/*
 * Draws a thin vertical scroll indicator that shows only while content is moving or being touched.
 * One shared instance is lazily created. Callers first give the content extent and track height
 * with setBounds. Each frame they pass the current and target scroll positions to setPosition
 * before paint. The thumb offset is kept scaled by 100 and divided back down when drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.MainCanvas;

public final class ScrollBar {

    private static ScrollBar instance;
    
    private int trackHeight;
    private int maxValue;
    private int thumbHeight;
    private int thumbY;
    private int posCurrent;
    private int posTarget;
    private boolean hidden = false;

    public static ScrollBar getInstance() {
        if (instance == null) {
            return instance = new ScrollBar();
        }
        return instance;
    }

    /**
     * Hides the bar when the content fits, meaning maxValue is below trackHeight. Otherwise the
     * thumb length is proportional to the visible share. For example, maxValue 400 and track 100
     * give a thumb of 100*100/400 = 25, which is clamped to at least 1.
     */
    public final void setBounds(int maxValue, int trackHeight) {
        if (maxValue < trackHeight) {
            this.hidden = true;
            return;
        }
        this.hidden = false;
        this.maxValue = maxValue;
        this.trackHeight = trackHeight;
        this.thumbHeight = (trackHeight * trackHeight) / maxValue;
        if (this.thumbHeight <= 0) {
            this.thumbHeight = 1;
        }
    }

    /**
     * Positions are stored even while the bar is hidden. The thumb only follows while moving;
     * otherwise it keeps its last offset. Example: with pos 200 and max 400, the share is
     * 200*100/400 = 50, and 50*100 gives thumbY 5000, which paint draws at 50.
     */
    public final void setPosition(int posCurrent, int posTarget) {
        this.posCurrent = posCurrent;
        this.posTarget = posTarget;

        if (!this.hidden) {
            if (MathUtil.abs(posTarget - posCurrent) > 5
                    || MainCanvas.scrollPanel.flickX != 0 || MainCanvas.scrollPanel.touchActive) {
                // thumb offset, scaled by 100
                this.thumbY = (((posCurrent * 100) / ((this.maxValue * 100) / 100)) * ((this.trackHeight * 100) / 100));
            }
        }
    }

    public final void paint(Graphics g, int x) {
        if (!this.hidden) {
            if (MathUtil.abs(this.posTarget - this.posCurrent) > 5
                    || MainCanvas.scrollPanel.flickX != 0 || MainCanvas.scrollPanel.touchActive) {
                g.setColor(6201499);
                // The clip leaves one pixel of margin around the four-pixel-wide bar.
                g.setClip(x - 1, -1, 6, this.trackHeight + 2);
                g.fillRect(x, 0 + (this.thumbY / 100), 4, this.thumbHeight);
            }
        }
    }
}

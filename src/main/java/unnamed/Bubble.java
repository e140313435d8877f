package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * A speech bubble: a text shown at a place for a number of frames.
 */
public class Bubble {
    private String text;
    private int life;
    private byte style;
    private int x, y;

    public Bubble(int duration, String text, byte style) {
        this.style = style;
        setText(duration, text);
    }

    public void setText(int duration, String text) {
        this.text = text;
        life = duration;
    }

    /** The place of the bubble's top centre: it hangs below, so that 45 px above a seat it shows over the head. */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean isDone() {
        return life <= 0;
    }

    /** Draws the bubble and counts one frame of its life. */
    public void paint(Graphics g) {
        // Once life runs out, nothing is drawn and isDone reports true.
        if (life <= 0)
            return;
        // Life counts painted frames, so a duration of 50 shows the bubble for 50 paints.
        life--;
        TextRenderer f = MainCanvas.font;
        int w = f.stringWidth(text) + 8, h = f.height + 4;
        // Style 0 is white, and any other style is pale yellow.
        g.setColor(style == 0 ? 0xffffff : 0xfff0a0);
        g.fillRoundRect(x - w / 2, y, w, h, 8, 8);
        g.setColor(0x404040);
        g.drawRoundRect(x - w / 2, y, w - 1, h - 1, 8, 8);
        f.drawString(g, text, x, y + 2, 2);
    }
}

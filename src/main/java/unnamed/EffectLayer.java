package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The animated backdrop behind the screens: a sky gradient with a band of light that drifts
 * across once every `duration` frames.
 */
public class EffectLayer {
    private int duration = 20;
    private int frame;

    public void setDuration(int frames) {
        duration = frames > 0 ? frames : 1;
        frame = 0;
    }

    public void update() {
        frame = (frame + 1) % duration;
    }

    public void paintBackground(Graphics g) {
        int w = main.GameCanvas2.width, h = main.GameCanvas2.height;
        for (int y = 0; y < h; y += 4) {
            int c = 0x60 + y * 0x60 / h;
            g.setColor(c / 2, c, 0xff);
            g.fillRect(0, y, w, 4);
        }
    }

    public void paintForeground(Graphics g) {
        int w = main.GameCanvas2.width;
        g.setColor(0xe8f4ff);
        g.fillRect(frame * (w + 40) / duration - 40, 8, 40, 3);
    }
}

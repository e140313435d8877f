package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;

/**
 * The animated backdrop behind the screens: a sky gradient with a band of light that drifts
 * across once every `duration` frames; and the sound effects the server sends, played by id.
 */
public class EffectLayer {
    private Hashtable sounds = new Hashtable();
    private int duration = 20;
    private int frame;

    public void setDuration(int frames) {
        // Never below 1, because update and paintForeground divide by it.
        duration = frames > 0 ? frames : 1;
        frame = 0;
    }

    public void update() {
        // Counts 0 to duration - 1, then wraps back to 0.
        frame = (frame + 1) % duration;
    }

    public void load(byte id, byte[] sound) {
        // Keyed by the id's decimal string, the same key play builds from an int.
        sounds.put("" + id, sound);
    }

    /** Plays a sound effect the server sent, where the phone can. */
    public void play(int id) {
        byte[] sound = (byte[]) sounds.get("" + id);
        // Any playback failure is ignored and the sound is just not heard.
        try {
            if (sound != null)
                Manager.createPlayer(new ByteArrayInputStream(sound), "audio/midi").start();
        } catch (Exception e) {
        }
    }

    public void paintBackground(Graphics g) {
        int w = main.MainCanvas.width, h = main.MainCanvas.height;
        for (int y = 0; y < h; y += 4) {
            // The blue level runs from 0x60 at the top to almost 0xC0 at the bottom.
            int c = 0x60 + y * 0x60 / h;
            g.setColor(c / 2, c, 0xff);
            g.fillRect(0, y, w, 4);
        }
    }

    public void paintForeground(Graphics g) {
        int w = main.MainCanvas.width;
        g.setColor(0xe8f4ff);
        // The band starts 40 px left of the screen. With a width of 240, duration 20 and frame 10,
        // its x is 10 * 280 / 20 - 40 = 100.
        g.fillRect(frame * (w + 40) / duration - 40, 8, 40, 3);
    }
}

/*
 * Holds one place's title, note, picture table and selected key, all replaced together by load,
 * and paints them stacked at the screen's right edge with the picture anchored top-right.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

/**
 * The panel over the area screen: the place's name and note, and its pictures.
 */
public final class Map {
    public static Map instance;
    private Hashtable images = new Hashtable();
    private String title = "";
    private String note = "";
    private byte selected = -1;

    public static Map getInstance() {
        if (instance == null)
            instance = new Map();
        return instance;
    }

    public void load(Hashtable images, String title, String note, byte selected) {
        this.images = images;
        this.title = title;
        this.note = note;
        this.selected = selected;
    }

    public void paint(Graphics g) {
        int y = MainCanvas.font.height + 4;
        MainCanvas.font.drawString(g, title, MainCanvas.width - 2, 2, 1);
        MainCanvas.font.drawString(g, note, MainCanvas.width - 2, y, 1);
        // Pictures are keyed by the selected byte as a decimal string, so selected 3 looks up "3";
        // when nothing matches, no picture is drawn.
        Image picture = (Image) images.get("" + selected);
        if (picture != null)
            g.drawImage(picture, MainCanvas.width - 2, 2 * y, Graphics.TOP | Graphics.RIGHT);
    }
}

package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas2;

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
        int y = GameCanvas2.font.height + 4;
        GameCanvas2.font.drawString(g, title, GameCanvas2.width - 2, 2, 1);
        GameCanvas2.font.drawString(g, note, GameCanvas2.width - 2, y, 1);
        Image picture = (Image) images.get("" + selected);
        if (picture != null)
            g.drawImage(picture, GameCanvas2.width - 2, 2 * y, Graphics.TOP | Graphics.RIGHT);
    }
}

package unnamed;

import javax.microedition.lcdui.Image;

import main.GameCanvas2;

/**
 * The loading indicator, and the image packs: a pack is a folder of PNG images under the
 * resources; an image that is not there loads as a blank.
 */
public final class ImageLoader {
    private static String pack = "";

    public static void show(String text) {
        GameCanvas2.showStatus(text);
    }

    public static void hide() {
        GameCanvas2.hideWaiting();
    }

    public static void openPack(String name) {
        pack = name;
    }

    public static Image loadImage(String name) {
        try {
            return Image.createImage(pack + "/" + name + ".png");
        } catch (Exception e) {
            return Image.createImage(1, 1);
        }
    }

    public static void closePack() {
        pack = "";
    }
}

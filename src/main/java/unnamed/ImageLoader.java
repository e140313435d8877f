package unnamed;

import javax.microedition.lcdui.Image;

import main.MainCanvas;

/**
 * The loading indicator, and the image packs: a pack is a folder of PNG images under the
 * resources; an image that is not there loads as a blank.
 */
public final class ImageLoader {
    /**
     * While empty, images load from the top of the resources, as "/name.png".
     */
    private static String pack = "";

    public static void show(String text) {
        MainCanvas.showStatus(text);
    }

    public static void hide() {
        MainCanvas.hideWaiting();
    }

    public static void openPack(String name) {
        pack = name;
    }

    public static Image loadImage(String name) {
        try {
            return Image.createImage(pack + "/" + name + ".png");
        } catch (Exception e) {
            // A missing or unreadable image comes back as a 1x1 blank instead of throwing, so
            // callers can draw it as usual.
            return Image.createImage(1, 1);
        }
    }

    public static void closePack() {
        pack = "";
    }
}

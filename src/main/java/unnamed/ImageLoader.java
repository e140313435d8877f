package unnamed;

import main.GameCanvas2;

/**
 * The loading indicator shown while images are read.
 */
public final class ImageLoader {

    public static void show(String text) {
        GameCanvas2.showStatus(text);
    }

    public static void hide() {
        GameCanvas2.hideWaiting();
    }
}

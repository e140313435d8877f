package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sheet of equal frames in one image, frameWidth by frameHeight, numbered left to right and
 * top to bottom: map tiles, fish, reward icons.
 */
public class Font {
    public Image image;
    public int frameWidth;
    public int frameHeight;

    public Font(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    /** The sheet of the named image of the open image pack (ImageLoader.openPack). */
    public static Font load(String name, int frameWidth, int frameHeight) {
        return new Font(ImageLoader.loadImage(name), frameWidth, frameHeight);
    }

    public void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
        // At least one frame per row, so a sheet narrower than a frame does not divide by zero.
        int perRow = Math.max(1, image.getWidth() / frameWidth);
        // For a 100 px wide sheet with 20 px frames, perRow is 5 and frame 7 starts at (40, 20).
        int sx = frame % perRow * frameWidth, sy = frame / perRow * frameHeight;
        // A frame that reaches past the image edge is skipped without error.
        if (sx + frameWidth <= image.getWidth() && sy + frameHeight <= image.getHeight())
            g.drawRegion(image, sx, sy, frameWidth, frameHeight, transform, x, y, anchor);
    }
}

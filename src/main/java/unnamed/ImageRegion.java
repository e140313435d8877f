package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image from the server, drawn whole or in parts; imageId is -1 while there is none.
 */
public class ImageRegion {
    public Image image;
    public int imageId;
    public int width;
    public int height;

    public ImageRegion(Image image) {
        this.image = image;
        // Only a null image gives -1, and then the size is 0 by 0. Any image given here gets id 0.
        imageId = image == null ? -1 : 0;
        width = image == null ? 0 : image.getWidth();
        height = image == null ? 0 : image.getHeight();
    }
}

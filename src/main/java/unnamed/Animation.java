package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An animated sprite from the server: its sheet, frames, layouts and the order they play in.
 */
public class Animation {
    public short id;
    public Image image;
    public SpriteFrame[] frames;
    public FrameLayout[] layouts;
    /**
     * The bytes are signed, so an entry above 127 reads as negative.
     */
    public byte[] frameOrder;
}

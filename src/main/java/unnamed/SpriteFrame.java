package unnamed;

/**
 * A frame of a sprite sheet: its rectangle in the image and its offset.
 */
public class SpriteFrame {
    public short id;
    /**
     * x and y are the frame's top-left corner within the sheet image.
     */
    public short x;
    public short y;
    public short width;
    public short height;
    public short offset;
    /** The image the frame is cut from (ItemFactory.getImageRegion). */
    public short sheetId;
}

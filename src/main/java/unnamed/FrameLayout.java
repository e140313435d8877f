package unnamed;

/**
 * One picture of an animation: which frames (parts) are drawn where.
 */
public class FrameLayout {
    /**
     * partX, partY and partIds are parallel, with one entry per part.
     */
    public short[] partX;
    public short[] partY;
    public byte[] partIds;
}

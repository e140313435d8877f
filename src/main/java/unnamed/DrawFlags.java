package unnamed;

/**
 * Drawing flags: the transform that mirrors an image (Sprite.TRANS_MIRROR), which is also the
 * facing of a player turned the other way (facing 0 is not mirrored).
 */
public final class DrawFlags {
    /**
     * The same value serves as a facing and as a drawRegion transform.
     */
    public static final int flipHorizontal = 2;
}

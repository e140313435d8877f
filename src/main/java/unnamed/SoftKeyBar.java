package unnamed;

/**
 * The bottom bar of the screen; offset is its top edge.
 */
public class SoftKeyBar {
    /**
     * Measured down from the top of the screen, so a larger value puts the bar lower.
     */
    public int offset;

    public SoftKeyBar(int offset) {
        this.offset = offset;
    }
}

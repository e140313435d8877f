package unnamed;

/**
 * An item definition that has a level. An animated one also has, for each frame of the wearer's
 * animation, the sprite frame drawn (an index in ItemFactory.frames) and its offset from the
 * wearer's feet; kind says what it is (70: a fishing rod, whose frames 3 and 14 hold the line's
 * two anchors).
 */
public class Monster extends ItemTemplate {
    public int level;
    public int kind;
    /**
     * Empty rather than null, so a definition without animation has zero frames. The three arrays
     * run in parallel, one index per frame.
     */
    public short[] frameIds = new short[0];
    public short[] offsetX = new short[0];
    public short[] offsetY = new short[0];
}

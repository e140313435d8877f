package unnamed;

/**
 * A reward lying on the board: its type, item, count, place and the cells it covers.
 */
public class Drop {
    public short type;
    public short itemId;
    public short count;
    public short x;
    public short y;
    /**
     * The covered cells, kept in an untyped Vector; readers cast each element.
     */
    public java.util.Vector cells;
}

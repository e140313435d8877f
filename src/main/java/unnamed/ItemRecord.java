package unnamed;

/**
 * An item placed on a side of the board at a cell.
 */
public class ItemRecord {
    public byte side;
    public short itemId;
    /**
     * Cell coordinates are bytes, so each stays within -128..127.
     */
    public byte x;
    public byte y;
    public boolean placed;
}

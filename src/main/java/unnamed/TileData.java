package unnamed;

/**
 * A marked place of the travel map: its tile, cell, label, id and mode.
 */
public class TileData {
    public byte tile;
    /**
     * A short, unlike the byte fields, so a cell index can go up to 32767.
     */
    public short cell;
    public String label = "";
    public byte id;
    public byte mode;
}

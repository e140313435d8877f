package unnamed;

/**
 * A marked place of the travel map: its tile, stamp, label, id and mode.
 */
public class TileData {
    public byte tile;
    public short stamp;
    public String label = "";
    public byte id;
    public byte mode;
}

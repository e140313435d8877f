package unnamed;

/**
 * Something standing on the board at (x, y): a player (type 0) or an item on the ground
 * (type 1). Positions are kept unzoomed; factor is the board's zoom.
 */
public class Zoom {
    /**
     * Static: one zoom for the whole board, shared by every instance.
     */
    public static int factor = 1;
    public int type;
    public int x;
    public int y;
}

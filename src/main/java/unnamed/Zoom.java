package unnamed;

/**
 * Something standing on the board at (x, y): a player (type 0) or an item on the ground
 * (type 1). factor is the board's zoom in percent.
 */
public class Zoom {
    public static int factor = 100;
    public int type;
    public int x;
    public int y;
}

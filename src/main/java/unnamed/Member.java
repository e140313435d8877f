package unnamed;

/**
 * A plot of the farm (GameState.members): its cell on the board and the state of its crop.
 */
public class Member {
    /**
     * With the defaults, seed -1 and status 0, a new plot is empty and unplanted.
     */
    public int row, col;
    /** The planted seed, -1 for none. */
    public int seed = -1;
    /** 0 empty, 1 to 4 growing, 5 ripe, 6 withered. */
    public int status;
    /** Percent grown. */
    public int growth;
    /** The crop is ripe: its mark shows over the plot. */
    public boolean active;
    /** The crop is dry (water, item 124). */
    public boolean needsCare;
    /** The plot has weeds or pests (item 123). */
    public boolean needsCleaning;
}

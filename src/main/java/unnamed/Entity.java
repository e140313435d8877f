package unnamed;

/**
 * Something on the board that moves or animates, drawn in its layer; a frozen one stays put.
 */
public class Entity extends Zoom {
    public int layer;
    /**
     * Game.handleInput ignores arrows and fire while the player is frozen.
     */
    public boolean frozen;
}

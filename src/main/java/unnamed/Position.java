package unnamed;

/**
 * A point with an id and a facing: path steps, drop cells and the camera.
 */
public class Position {
    public int id;
    public int x;
    public int y;
    public int dir;
    /** A value that goes with the point: an anchor, a size or a marker state. */
    public int state;

    /**
     * All fields start at 0; the shorter constructors also leave id, dir and state at 0.
     */
    public Position() {
    }

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Position(int x, int y, int state) {
        this(x, y);
        this.state = state;
    }
}

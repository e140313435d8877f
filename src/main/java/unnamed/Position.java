package unnamed;

/**
 * A point with an id and a facing: path steps, drop cells and the camera.
 */
public class Position {
    public int id;
    public int x;
    public int y;
    public int dir;
}

package unnamed;

/**
 * The left edge of the view on the board, and where it heads; while locked it stays put.
 */
public final class Camera {
    /**
     * While set, Board.follow copies Camera.x into the view instead of centring on the player.
     */
    public static boolean locked;
    private static Camera instance;
    public int x;
    public int targetX;

    public static Camera getInstance() {
        if (instance == null)
            instance = new Camera();
        return instance;
    }
}

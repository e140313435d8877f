package unnamed;

/**
 * The area board.
 */
public final class Board {
    public static int columns = 20;
}

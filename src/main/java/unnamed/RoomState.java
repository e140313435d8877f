package unnamed;

/**
 * The state of the room being entered: a fresh room has no path and no pending action.
 */
public final class RoomState {
    public static void reset() {
        Board.path = null;
        Board.pendingAction = 0;
        // A fresh room: no target (-1) alongside no action (0).
        Board.pendingTarget = -1;
    }
}

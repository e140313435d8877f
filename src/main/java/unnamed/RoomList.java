package unnamed;

/**
 * Joins a room (a map) by its id.
 */
public final class RoomList {
    private static RoomList instance;

    public static RoomList getInstance() {
        if (instance == null)
            instance = new RoomList();
        return instance;
    }

    public void join(int mapId) {
        // Joins by map id alone; the second value is always -1 here.
        Navigator.getInstance().goTo(mapId, -1);
    }
}

package unnamed;

/**
 * Whether the session is connected to the game server.
 */
public final class ConnectionState {
    private static ConnectionState instance;
    /**
     * Java's default false means a fresh instance starts disconnected.
     */
    public boolean connected;

    public static ConnectionState getInstance() {
        if (instance == null)
            instance = new ConnectionState();
        return instance;
    }
}

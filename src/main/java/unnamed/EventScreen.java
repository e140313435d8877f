package unnamed;

/**
 * The event screen, shown instead of the outskirts while an event runs.
 */
public final class EventScreen {
    public static boolean running;
    private static EventScreen instance;

    public static EventScreen getInstance() {
        if (instance == null)
            instance = new EventScreen();
        return instance;
    }

    /**
     * There is no separate drawing here; it only enters the area screen.
     */
    public void show() {
        Game.getInstance().onEnter();
    }
}

package unnamed;

/**
 * The outskirts zone (state 9).
 */
public final class OutskirtsScreen extends ZoneScreen {
    public static OutskirtsScreen instance;

    public static void create() {
        instance = new OutskirtsScreen();
        ServerMessageHandler.getInstance().activeState = instance;
    }
}

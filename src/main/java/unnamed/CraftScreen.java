/*
 * Builds the outskirts zone screen and makes it the shared message handler's active state.
 */
package unnamed;

/**
 * The outskirts zone (state 9).
 */
public final class CraftScreen extends ZoneScreen {
    public static CraftScreen instance;

    public static void create() {
        instance = new CraftScreen();
        // Assigned unconditionally, so this replaces any screen already set as the active state.
        ServerMessageHandler.getInstance().activeState = instance;
    }
}

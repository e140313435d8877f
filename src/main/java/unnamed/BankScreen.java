/*
 * create makes the screen and sets it as the message handler's active state.
 */
package unnamed;

/**
 * The housing zone (state 11).
 */
public final class BankScreen extends ZoneScreen {
    public static BankScreen instance;

    public static void create() {
        instance = new BankScreen();
        ServerMessageHandler.getInstance().activeState = instance;
    }
}

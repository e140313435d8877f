package unnamed;

import java.util.Vector;

import main.GameCanvas2;

/**
 * The area screen: the area the server sent, the player's avatar and the other players in it.
 * It is the screen that receives the packets the shared handler leaves to the active screen.
 */
public final class Game extends BaseScreen implements PacketListener {
    private static Game instance;

    public static Game getInstance() {
        if (instance == null)
            instance = new Game();
        return instance;
    }

    public void handlePacket(PacketReader reader) {
    }

    /** The in-game menu: one entry for each top-level menu of the game. */
    public static void showGameMenu() {
        Vector items = new Vector();
        // travel and NPCs
        // emotes, poses, auto kiss and chat loops
        // farm and kitchen
        // friends, top ten, items and trade
        // mini-games
        items.addElement(GameCanvas2.backItem);
        GameCanvas2.showMenu(GameStrings.TEXT_LOGIN, items);
    }
}

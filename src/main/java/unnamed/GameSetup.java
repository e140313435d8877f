package unnamed;

import main.GameMidlet;

/**
 * Sets the game up for the player who logged in.
 */
public final class GameSetup {
    public static void init() {
        // The logged-in player's id and name go onto the midlet before the game is created.
        GameMidlet.instance.userId = GameMidlet.player.id;
        GameMidlet.instance.playerName = GameMidlet.player.name;
        Game.getInstance();
    }
}

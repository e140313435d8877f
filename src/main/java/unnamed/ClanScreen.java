package unnamed;

import main.GameCanvas2;

/**
 * The clan of a player: its data comes from the server (Navigator.requestClanData).
 */
public final class ClanScreen {
    public static byte[] data;
    private static ClanScreen instance;

    public static ClanScreen getInstance() {
        if (instance == null)
            instance = new ClanScreen();
        return instance;
    }

    public static void prepare() {
        GameCanvas2.clearDialogs();
    }

    public void open(int playerId, boolean editable) {
        GameCanvas2.showMessage(GameStrings.clanLabel + " " + playerId);
    }
}

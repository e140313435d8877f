package unnamed;

import main.MainCanvas;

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
        // Clears every dialog, not just the top menu.
        MainCanvas.clearDialogs();
    }

    public void open(int playerId, boolean editable) {
        MainCanvas.showMessage(GameStrings.clanLabel + " " + playerId);
    }
}

package unnamed;

import main.MainCanvas;

/**
 * Watches the keys pressed at the table: a typed character (a key of a keyboard, not a keypad
 * digit or a game key) opens the chat line with that character in it.
 */
public final class KeyTracker {
    private static KeyTracker instance;

    public static KeyTracker getInstance() {
        if (instance == null)
            instance = new KeyTracker();
        return instance;
    }

    public void onKey(int key, BattleScreen screen) {
        // Only printable characters above space, apart from digits, * and #, which stay with the
        // keypad. Keys count only while this screen is showing.
        if (key > ' ' && (key < '0' || key > '9') && key != '*' && key != '#' && MainCanvas.currentScreen == screen) {
            QuickChat.getInstance().open(screen);
            // The key is passed on to the box just opened, so the first character is not lost.
            MainCanvas.dialog.box.handleKey(key);
        }
    }
}

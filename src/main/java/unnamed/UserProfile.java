package unnamed;

import main.MainCanvas;

/**
 * The distribution profile: flags[4] is 0 where the promotion and SMS entries are offered.
 */
public final class UserProfile {
    private static UserProfile instance;
    /**
     * All zero at first, so flags[4] offers the entries until it is set.
     */
    public int[] flags = new int[8];

    public static UserProfile getInstance() {
        if (instance == null)
            instance = new UserProfile();
        return instance;
    }

    /** The About box: the game's version. */
    public void show() {
        // GameText.versionInfo needs at least four entries.
        MainCanvas.showMessage(GameStrings.TEXT_ABOUT + ": " + GameText.versionInfo[3]);
    }
}

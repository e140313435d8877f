package unnamed;

import main.MainCanvas;

/**
 * The hints shown to a new player when a map is entered for the first time; step is how far
 * the player has got.
 */
public final class Tutorial {
    /**
     * Static, so every Tutorial shares one count.
     */
    public static int step;

    public void start() {
        step = 0;
        resume();
    }

    public void startWith(Object hint) {
        if (hint != null)
            MainCanvas.showNotice(hint.toString());
    }

    public void resume() {
        // Past the last line nothing more shows; start sets step back to 0.
        if (step < GameText.helpLines.length)
            MainCanvas.showNotice(GameText.helpLines[step++]);
    }
}

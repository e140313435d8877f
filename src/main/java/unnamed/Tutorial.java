package unnamed;

import main.GameCanvas2;

/**
 * The hints shown to a new player when a map is entered for the first time; step is how far
 * the player has got.
 */
public final class Tutorial {
    public static int step;

    public void start() {
        step = 0;
        resume();
    }

    public void startWith(Object hint) {
        if (hint != null)
            GameCanvas2.showNotice(hint.toString());
    }

    public void resume() {
        if (step < GameText.helpLines.length)
            GameCanvas2.showNotice(GameText.helpLines[step++]);
    }
}

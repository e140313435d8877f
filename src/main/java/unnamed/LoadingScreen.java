package unnamed;

import main.GameCanvas2;

/**
 * The loading screen: showing it shows the waiting box.
 */
public final class LoadingScreen {
    private static LoadingScreen instance;

    public static LoadingScreen getInstance() {
        if (instance == null)
            instance = new LoadingScreen();
        GameCanvas2.showWaiting();
        return instance;
    }
}

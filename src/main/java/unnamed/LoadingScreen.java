package unnamed;

import main.MainCanvas;

/**
 * The loading screen: showing it shows the waiting box.
 */
public final class LoadingScreen {
    private static LoadingScreen instance;

    public static LoadingScreen getInstance() {
        if (instance == null)
            instance = new LoadingScreen();
        // Every call shows the waiting box, not only the first.
        MainCanvas.showWaiting();
        return instance;
    }
}

package unnamed;

import main.MainCanvas;

/**
 * Starts a login: shows the waiting box and sends the login screen's name and password.
 */
public final class Authenticator {
    private static Authenticator instance;
    public int accountIndex;
    public int localeIndex;

    public static Authenticator getInstance() {
        if (instance == null)
            instance = new Authenticator();
        return instance;
    }

    public void authenticate() {
        // The waiting box goes up first; hideWaiting or clearDialogs takes it down.
        MainCanvas.showWaiting();
        LoginScreen.getInstance().login();
    }
}

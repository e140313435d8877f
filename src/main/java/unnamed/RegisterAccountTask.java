package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.MainCanvas;

/**
 * The fields are static, so execute always checks the input from the most recently built task.
 * Usernames are lower-cased, so names differing only in case collide.
 */
final class RegisterAccountTask implements Action {
    private static String password;
    private static String username;

    RegisterAccountTask(LoginScreen loginScreen) {
        RegisterAccountTask.password = loginScreen.passwordField.getText();
        RegisterAccountTask.username = loginScreen.loginField.getText().toLowerCase();
    }

    public final void execute() {
        if (username.equals("")) {
            MainCanvas.showMessage(GameText.registerMessages[0]);
        } else if (password.equals("")) {
            MainCanvas.showMessage(GameText.registerMessages[1]);
        } else {
            // check existing account
            Vector accounts = AccountStore.loadAccounts();
            // Only column 0 of each stored record is compared. On a duplicate, message 2 is shown
            // and nothing is saved.
            for (int i = 0; i < accounts.size(); ++i) {
                String[] stored = (String[]) accounts.elementAt(i);
                if (username.equals(stored[0])) {
                    MainCanvas.showMessage(GameText.registerMessages[2]);
                    return;
                }
            }

            try {
                AccountStore.saveAccount(username, password);
            } catch (IOException e) {
                MainCanvas.showMessage(GameStrings.TEXT_ERROR);
                return;
            }
            MainCanvas.showMessage(GameText.registerMessages[3]);
        }
    }
}

/*
 * Drives the login screen against a live test server to check registration, login, a refused
 * password, a missing server and the saved hotline record. Each test starts the game and the
 * server, waits for them to settle, clears the message handler's active state and any dialogs, and
 * enters the login screen again. The session is closed after every test so the next one connects
 * anew. Replies that arrive later are awaited through GameDriver.waitFor with conditions on the
 * current or main screen.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.MainCanvas;
import main.GameDriver;
import main.GameMidlet;

/** Registering and logging in through the login screen, against the stand-in server. */
public class LoginFlowTest {
    /**
     * The login screen singleton, re-entered before each test; the helpers write its fields
     * directly instead of typing into them.
     */
    private LoginScreen login;

    @Before
    public void start() throws Exception {
        GameDriver.start();
        GameDriver.startServer();
        GameDriver.settle();
        // Cleared before onEnter so no state left active by an earlier test carries into this one.
        ServerMessageHandler.getInstance().activeState = null;
        login = LoginScreen.getInstance();
        login.onEnter();
        MainCanvas.clearDialogs();
    }

    @After
    public void close() {
        Session.getInstance().close();
    }

    /**
     * False when no DialogBox becomes the current screen before GameDriver.waitFor gives up.
     */
    private static boolean showsDialog() throws InterruptedException {
        return GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen instanceof DialogBox;
            }
        });
    }

    /**
     * Sets name, password and confirmation after command 0 and before action 3;
     * badRegistrationFormsSendNothing relies on it returning without connecting when the name is
     * empty or the two passwords differ.
     */
    private void register(String name, String password, String again) {
        login.handleCommand(0, 0);
        login.loginField.setText(name);
        login.passwordField.setText(password);
        login.confirmField.setText(again);
        login.handleAction(3, 0);
    }

    private void logIn(String name, String password) throws InterruptedException {
        login.loginField.setText(name);
        login.passwordField.setText(password);
        login.handleAction(1, 0);
    }

    @Test
    public void registeringCreatesTheAccountAndLoggingInShowsTheArea() throws Exception {
        register("hoa", "Pw1", "Pw1");
        assertTrue(MainCanvas.menu.visible);
        login.handleAction(51, 0);
        MainCanvas.currentScreen.select(MainCanvas.currentScreen.rightCommand);
        // The reply must be a dialog other than the shared MainCanvas.dialog instance, so it is
        // told apart from that one.
        assertTrue(GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.currentScreen instanceof DialogBox && MainCanvas.currentScreen != MainCanvas.dialog;
            }
        }));
        // Lets pending frames run before logging in with the new account.
        GameDriver.settle();
        logIn("hoa", "Pw1");
        assertTrue(GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                return MainCanvas.mainScreen == Game.getInstance();
            }
        }));
        assertEquals("hoa", GameMidlet.player.name);
        // The player object must be the very instance the board holds under its id.
        assertSame(GameMidlet.player, Board.findActor(GameMidlet.player.id));
    }

    @Test
    public void badRegistrationFormsSendNothing() throws Exception {
        register("", "a", "a");
        register("mai", "a", "b");
        // Neither bad form may open a connection or leave the menu open, yet an error dialog is
        // shown.
        assertFalse(ConnectionState.getInstance().connected);
        assertFalse(MainCanvas.menu.visible);
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() throws Exception {
        // A raw client logs in as "lan" with the right password first, so the game's login fails
        // on the password alone.
        main.RawClient other = new main.RawClient();
        other.login("lan", "right");
        other.close();
        logIn("lan", "wrong");
        assertTrue(showsDialog());
        assertSame(login, MainCanvas.mainScreen);
    }

    @Test
    public void withNoServerLoginShowsAFailureAndKeepsRunning() throws Exception {
        // The finally block restarts the server so later tests still find one.
        GameDriver.stopServer();
        try {
            GameDriver.settle();
            logIn("lan", "right");
            assertTrue(MainCanvas.currentScreen instanceof DialogBox);
            assertFalse(ConnectionState.getInstance().connected);
            // One more frame shows the game loop keeps running after the failed connection.
            GameDriver.tick();
        } finally {
            GameDriver.startServer();
        }
    }

    @Test
    public void hotlineEntryShowsTheServersLine() throws Exception {
        login.handleCommand(8, 0);
        GameDriver.waitFor(new GameDriver.Condition() {
            public boolean holds() {
                // The "avlogin" record holds a UTF string, a byte, then the hotline string; the
                // condition holds once that third field is non-empty, and a read error counts as
                // not yet.
                DataInputStream saved = ItemFactory.open("avlogin");
                try {
                    saved.readUTF();
                    saved.readByte();
                    return saved.readUTF().length() > 0;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        // Read again outside the condition to compare the third field exactly.
        DataInputStream saved = ItemFactory.open("avlogin");
        saved.readUTF();
        saved.readByte();
        assertEquals("0900 000 000", saved.readUTF());
    }
}

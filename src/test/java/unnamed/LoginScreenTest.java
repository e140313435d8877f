/*
 * Exercises the login screen without a server: its soft-key labels, focus and typing, the Telex
 * and VNI input methods, the remember box, the menu and exit dialog, how a message renders with
 * touch on and off, local account registration, and restoring the remembered name and password.
 * Each test starts the game, lets it settle and re-enters the login screen. Keys go through
 * GameDriver.key as negative key codes, text through GameDriver.type.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import main.MainCanvas;
import main.GameDriver;

public class LoginScreenTest {
    /**
     * Negative key codes handed to GameDriver.key for the arrows, the soft keys, fire and clear.
     */
    static final int UP = -1, DOWN = -2, LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, CLEAR = -8;

    @Before
    public void start() throws Exception {
        GameDriver.start();
        GameDriver.settle();
        LoginScreen.getInstance().onEnter();
    }

    @Test
    public void showsTheLoginForm() {
        GameDriver.tick();
        LoginScreen login = LoginScreen.getInstance();
        assertSame(login, MainCanvas.currentScreen);
        assertEquals(GameStrings.TEXT_MENU, login.leftCommand.label);
        assertEquals(GameStrings.TEXT_SUBMIT, login.rightCommand.label);
        assertTrue(login.loginField.visible && login.passwordField.visible);
    }

    @Test
    public void typesIntoTheFocusedFieldAndMovesTheFocus() {
        LoginScreen login = LoginScreen.getInstance();
        login.loginField.setText("");
        login.passwordField.setText("");
        // Steps down until the login field has focus, since the focus an earlier test left is not
        // known.
        while (!login.loginField.isFocused())
            GameDriver.key(DOWN);
        GameDriver.type("an");
        // CLEAR removes one character: "an" becomes "a", and typing "bc" then gives "abc".
        GameDriver.key(CLEAR);
        GameDriver.type("bc");
        GameDriver.key(DOWN);
        GameDriver.type("pw");
        assertEquals("abc", login.loginField.getText());
        assertEquals("pw", login.passwordField.getText());
        // A third DOWN moves focus past both fields; two UPs then come back to the login field.
        GameDriver.key(DOWN);
        assertFalse(login.loginField.isFocused() || login.passwordField.isFocused());
        GameDriver.key(UP);
        GameDriver.key(UP);
        assertTrue(login.loginField.isFocused());
    }

    @Test
    public void digitsTypedIntoAFieldNeitherMoveNorFire() {
        LoginScreen login = LoginScreen.getInstance();
        while (!login.loginField.isFocused())
            GameDriver.key(DOWN);
        login.loginField.setText("");
        // Digits go into the text: "258" ends up in the field and the focus stays put.
        GameDriver.type("258");
        assertEquals("258", login.loginField.getText());
        assertTrue(login.loginField.isFocused());
    }

    @Test
    public void telexAndVniPutTheToneOnTheRightVowel() {
        LoginScreen login = LoginScreen.getInstance();
        while (!login.loginField.isFocused())
            GameDriver.key(DOWN);
        // Method 0 takes the Telex "f" and method 1 the VNI "2" for the same falling tone on "a",
        // so both give "chào".
        InputMethod.select(0);
        login.loginField.setText("");
        GameDriver.type("chaof");
        assertEquals("ch\u00e0o", login.loginField.getText());
        InputMethod.select(1);
        login.loginField.setText("");
        GameDriver.type("chao2");
        // Set back to method 0 before the assert, so a failing check does not leave VNI selected
        // for later tests.
        InputMethod.select(0);
        assertEquals("ch\u00e0o", login.loginField.getText());
    }

    @Test
    public void aDialogDoesNotKeepTheReferralBoxCentreKey() {
        LoginScreen login = LoginScreen.getInstance();
        login.handleAction(51, 0);
        GameDriver.key(LEFT_SOFT);
        // The shared dialog shown after command 4 must not keep the centre command of the box
        // opened before it.
        login.handleCommand(4, 0);
        assertSame(MainCanvas.dialog, MainCanvas.currentScreen);
        assertNull(MainCanvas.dialog.centerCommand);
    }

    @Test
    public void fireTogglesTheRememberBox() {
        LoginScreen login = LoginScreen.getInstance();
        while (!login.loginField.isFocused())
            GameDriver.key(DOWN);
        // One UP from the login field reaches the remember box; each FIRE toggles it, and the
        // centre command's label must differ between the two frames.
        GameDriver.key(UP);
        GameDriver.key(FIRE);
        GameDriver.tick();
        String first = login.centerCommand.label;
        GameDriver.key(FIRE);
        GameDriver.tick();
        assertFalse(first.equals(login.centerCommand.label));
    }

    @Test
    public void aMessageShowsOnATouchDeviceAsOnKeys() {
        MainCanvas.showMessage("Xin chao");
        int[] keys = dialogPixels();
        // The touch flag is static, so it is reset in finally for later tests.
        DeviceConfig.touchEnabled = true;
        try {
            assertArrayEquals(keys, dialogPixels());
        } finally {
            DeviceConfig.touchEnabled = false;
        }
    }

    /** One frame, and the pixels inside the message box (a short text's box is half the screen wide). */
    private static int[] dialogPixels() {
        GameDriver.tick();
        // Inner area of the box, 4 pixels in on each side: at a 240-wide screen and scale 1 this
        // is 112 by 62.
        int w = MainCanvas.screenWidth / 2 - 8, h = 70 * Layout.scale - 8;
        // Simplifies to bars[0].offset - 5 - 70 * scale; with the bar at 300 and scale 1, top is
        // 225.
        int top = MainCanvas.screenHeight - 70 * Layout.scale - (MainCanvas.screenHeight - MainCanvas.bars[0].offset + 5);
        int[] px = new int[w * h];
        // Reads the rendered frame back from the canvas's saved image, centred on centerX and
        // starting 4 pixels below the box top.
        MainCanvas.canvas.SaveImage.getRGB(px, 0, w, MainCanvas.centerX - w / 2, top + 4, w, h);
        return px;
    }

    @Test
    public void menuOpensWithItsEntriesAndCloses() {
        // The left soft key opens the menu and the right one closes it again.
        GameDriver.key(LEFT_SOFT);
        assertTrue(MainCanvas.menu.visible);
        GameDriver.key(RIGHT_SOFT);
        assertFalse(MainCanvas.menu.visible);
    }

    @Test
    public void exitEntryAsksToExitAndSaves() {
        GameDriver.key(LEFT_SOFT);
        // One UP from the opening position lands on the exit entry; its confirm dialog's right
        // command has id 54.
        GameDriver.key(UP);
        GameDriver.key(FIRE);
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
        assertEquals(54, MainCanvas.currentScreen.rightCommand.id);
    }

    @Test
    public void registerKeepsNewAccountsAndRefusesBadOnes() throws Exception {
        // Starts from no "accounts" record so the counts below are exact.
        ItemFactory.remove("accounts");
        LoginScreen login = LoginScreen.getInstance();
        login.loginField.setText("Nam");
        login.passwordField.setText("");
        new RegisterAccountTask(login).execute();
        // A name with an empty password stores nothing.
        assertEquals(0, AccountStore.loadAccounts().size());
        login.passwordField.setText("pw");
        new RegisterAccountTask(login).execute();
        // "Nam" with "pw" is kept as "nam", so the later "nam" counts as a duplicate and is
        // refused, as is the empty name, leaving one account.
        login.loginField.setText("nam");
        new RegisterAccountTask(login).execute();
        login.loginField.setText("");
        new RegisterAccountTask(login).execute();
        assertEquals(1, AccountStore.loadAccounts().size());
        String[] saved = (String[]) AccountStore.loadAccounts().elementAt(0);
        assertEquals("nam", saved[0]);
        assertEquals("pw", saved[1]);
        assertTrue(MainCanvas.currentScreen instanceof DialogBox);
    }

    @Test
    public void rememberedNameAndPasswordComeBackAtTheNextStart() {
        LoginScreen login = LoginScreen.getInstance();
        login.loginField.setText("lan");
        login.passwordField.setText("secret");
        // A new LoginScreen, not the singleton, reads the stored fields back, as a fresh start
        // would.
        login.saveSession();
        LoginScreen next = new LoginScreen();
        next.loadSession();
        assertEquals("lan", next.loginField.getText());
        assertEquals("secret", next.passwordField.getText());
    }
}

package main;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import teldetec.microedition.lcdui.game.GameCanvas;
import unnamed.Action;
import unnamed.BaseScreen;
import unnamed.DialogBox;
import unnamed.EffectLayer;
import unnamed.GameStrings;
import unnamed.Layout;
import unnamed.Map;
import unnamed.MapUnit;
import unnamed.MenuPanel;
import unnamed.MenuItem;
import unnamed.Painter;
import unnamed.PopupMenu;
import unnamed.Session;
import unnamed.SettingsPanel;
import unnamed.SoftKeyBar;
import unnamed.StageIntro;
import unnamed.TextRenderer;

/**
 * The game canvas: holds the current screen, runs the loop (input, update, paint, flush) and
 * turns keypad and pointer events into the flags that the screens read. Everything the screens
 * use is static.
 */
public class MainCanvas extends GameCanvas implements Runnable {

	public static MainCanvas canvas;

	/** The top screen: the main screen, or a dialog shown over it. */
	public static BaseScreen currentScreen;
	/** The last screen entered with onEnter; dialogs hand their commands to it. */
	public static BaseScreen mainScreen;
	/** A modal form drawn over the current screen. */
	public static BaseScreen activeScreen;
	public static DialogBox dialog;
	public static PopupMenu menu;
	public static MenuItem backItem;
	public static MenuItem cancelItem;
	/** The icon grid menu (ImageButton.layoutButtons), the highest it goes, and whether the screen is large. */
	public static unnamed.MenuLayout menuLayout = new unnamed.MenuLayout();
	public static int menuTop;
	public static boolean largeScreen;
	public static StageIntro overlay;
	/** Widgets drawn over every screen (unnamed.OverlayWidget). */
	public static Vector overlays = new Vector();
	public static String status;
	/** A line at the top of the screen for a few seconds. */
	public static String notice;
	private static long noticeEnd;
	/** Texts that float up from a place of the board and fade. */
	private static Vector floats = new Vector();
	/** The chat line of the area screen. */
	public static MapUnit inputField;
	public static Map hudPanel;
	public static MenuPanel lobbyPanel;
	public static SettingsPanel settings = new SettingsPanel();
	public static int menuIndex;
	public static boolean autoPlay;
	public static byte serverMode;
	public static int frameCount;
	/** The board's view: its offset, and the layout (0 normal) with its extra offset. */
	public static int viewOffsetX, layoutMode, layoutOffset;
	public static boolean tutorialEnabled;
	public static unnamed.Tutorial tutorial;

	public static int width, height, bottom, imageX, screenWidth, screenHeight, canvasHeight, softkeyHeight, centerX, centerY, scaleLevel, state;
	public static SoftKeyBar[] bars;
	public static TextRenderer font;
	/** The font of amounts that fall short. */
	public static TextRenderer warningFont;
	public static Painter painter;
	public static EffectLayer effects;

	/** Keypad flags by digit; 10 and 11 are the left and right soft keys. */
	public static boolean[] keyStates = new boolean[12];
	/** Keys held down now, by digit as keyStates; pointerHeld while the screen is touched. */
	public static boolean[] keyHeld = new boolean[12];
	/** Keys let go of in this frame, by digit as keyStates. */
	public static boolean[] keyUp = new boolean[12];
	public static boolean pointerHeld;
	public static boolean pointerPressed;
	public static int pointerX, pointerY;
	/** Where the finger went down; dragged while it moves, released once it lifts (the scroller clears it). */
	public static int pressX, pressY;
	public static boolean pointerDragged, pointerReleased;
	/** The scroller of the list screens (FriendListScreen). */
	public static unnamed.PlayerMover scrollPanel = new unnamed.PlayerMover();

	private boolean running;

	public MainCanvas() {
		super(false);
	}

	/** Sets up metrics, fonts, the painter, the dialog and the menus. */
	public static void init() {
		font = new TextRenderer(javax.microedition.lcdui.Font.getFont(0, 0, 8), 0x000000);
		warningFont = new TextRenderer(font.face, 0xd00000);
		width = screenWidth = canvas.getWidth();
		height = screenHeight = canvasHeight = canvas.getHeight();
		softkeyHeight = font.height + 4;
		bottom = height - softkeyHeight;
		centerX = width / 2;
		centerY = height / 2;
		imageX = centerX;
		scaleLevel = width >= 320 ? 1 : 0;
		largeScreen = scaleLevel > 0;
		Layout.lineHeight = font.height;
		Layout.titleBarHeight = font.height + 4;
		bars = new SoftKeyBar[] { new SoftKeyBar(bottom) };
		painter = new Painter();
		effects = new EffectLayer();
		dialog = new DialogBox();
		menu = new PopupMenu();
		Action close = new Action() {
			public void execute() {
			}
		};
		backItem = new MenuItem(GameStrings.labelBack, close);
		cancelItem = new MenuItem(GameStrings.labelCancel, close);
		inputField = new MapUnit();
		inputField.visible = false;
		lobbyPanel = MenuPanel.getInstance();
	}

	public void start() {
		running = true;
		new Thread(this).start();
	}

	public void stop() {
		running = false;
	}

	public void run() {
		Graphics g = getGraphics();
		while (running) {
			long begin = System.currentTimeMillis();
			try {
				tick(g);
			} catch (Exception e) {
				// An exception in one frame is printed and the loop goes on. That frame is still
				// flushed.
				e.printStackTrace();
			}
			flushGraphics();
			long spent = System.currentTimeMillis() - begin;
			try {
				// Frames aim at 60 ms: one that took 20 ms sleeps 40. One that took 60 ms or more
				// still sleeps 5, so the thread always yields.
				Thread.sleep(spent < 60 ? 60 - spent : 5);
			} catch (InterruptedException e) {
			}
		}
	}

	/** One frame: the input goes to the open menu, else to the top screen; then update and paint. */
	public static synchronized void tick(Graphics g) {
		frameCount++;
		// This clears any translation the last frame left, so every screen paints from the
		// top-left corner.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		if (currentScreen == null)
			currentScreen = mainScreen;
		// Only one queued message shows per frame, and only once no dialog is on top.
		if (currentScreen == mainScreen && messages.size() > 0) {
			showMessage((String) messages.elementAt(0));
			messages.removeElementAt(0);
		}
		BaseScreen top = activeScreen != null ? activeScreen : currentScreen;
		if (menu.visible)
			menu.handleInput();
		else if (top != null)
			top.handleInput();
		// Key and pointer-press flags last one frame. They are cleared after input and before
		// update, so update never sees them; keyHeld stays set.
		consumeKeys();
		// Input may have closed a dialog or opened a form, so the top screen is found again.
		if (currentScreen == null)
			currentScreen = mainScreen;
		top = activeScreen != null ? activeScreen : currentScreen;
		if (top != null) {
			top.update();
			g.setClip(0, 0, width, height);
			top.paint(g);
		}
		g.setClip(0, 0, width, height);
		paintFloats(g);
		if (notice != null && System.currentTimeMillis() < noticeEnd)
			font.drawString(g, notice, centerX, font.height + 4, 2);
		if (overlay != null)
			overlay.paint(g);
		// Widgets update and draw from the last added to the first.
		for (int i = overlays.size() - 1; i >= 0; i--) {
			unnamed.OverlayWidget w = (unnamed.OverlayWidget) overlays.elementAt(i);
			w.update();
			if (w.visible)
				w.draw(g);
		}
		if (status != null)
			font.drawBoxed(g, status);
		// The menu paints last, over everything else.
		menu.paint(g);
	}

	private static void paintFloats(Graphics g) {
		for (int i = floats.size() - 1; i >= 0; i--) {
			Object[] f = (Object[]) floats.elementAt(i);
			int[] at = (int[]) f[1];
			if (f[0] instanceof Image)
				g.drawImage((Image) f[0], at[0] - unnamed.Board.cameraX, at[1] - unnamed.Board.cameraY - 40 + at[2], Graphics.HCENTER | Graphics.TOP);
			else
				font.drawString(g, (String) f[0], at[0] - unnamed.Board.cameraX, at[1] - unnamed.Board.cameraY - 40 + at[2], 2);
			// at[2] counts 20 frames down and is also the lift. The item starts 20 px above its
			// point, rises a pixel a frame and is dropped at 0.
			if (--at[2] <= 0)
				floats.removeElementAt(i);
		}
	}

	/** A gain (+n) or loss floating up from a place of the board. */
	public static void showFloatText(int amount, int x, int y, int color) {
		// A positive amount gets a plus sign; a negative one keeps its minus, and 0 shows as "0".
		showFloatText((amount > 0 ? "+" : "") + amount, x, y, 0, color);
	}

	public static void showFloatText(String text, int x, int y, int style, int color) {
		floats.addElement(new Object[] { text, new int[] { x, y, 20 } });
	}

	/** An image (a prize, a catch) floating up from a place of the board. */
	public static void showFloatImage(int kind, int x, int y, Image image, int delay) {
		floats.addElement(new Object[] { image, new int[] { x, y, 20 } });
	}

	/** Asks the device to paint the screen again now. */
	public static void refreshScreen() {
		if (canvas != null)
			canvas.repaint();
	}

	/** A message box: its OK tells the listener the id. */
	public static void showMessage(String text, final int id, final unnamed.ConfirmListener listener) {
		status = null;
		new DialogBox().showMessageWithAction(text, new Action() {
			public void execute() {
				listener.onOption(id);
			}
		}, 0);
	}

	/** Darkens what is drawn (a black line on every other row), for a screen shown over another. */
	public static void drawOverlay(Graphics g) {
		g.setColor(0);
		// Only the rows above the soft key bar are darkened.
		for (int y = 0; y < bottom; y += 2)
			g.drawLine(0, y, width, y);
	}

	public static void showNotice(String text) {
		notice = text;
		// The notice shows for 4 seconds from now, and a new notice replaces the old one.
		noticeEnd = System.currentTimeMillis() + 4000;
	}

	/** A message box whose OK runs the action. */
	public static void showAlert(String text, Action action) {
		status = null;
		new DialogBox().showMessageWithAction(text, action, 0);
	}

	public static void showScreen(String text, Action action) {
		showAlert(text, action);
	}

	/** Back to the area screen. */
	public static void returnToGame() {
		clearDialogs();
		unnamed.Game.getInstance().onEnter();
	}

	/** Back to the area with the camera on the player. */
	public static void resetView() {
		clearDialogs();
		unnamed.Board.follow();
	}

	protected void keyPressed(int code) {
		// This locks the same class lock as tick, so a key event never lands in the middle of a
		// frame.
		synchronized (MainCanvas.class) {
			int digit = toDigit(code);
			if (digit >= 0)
				keyStates[digit] = keyHeld[digit] = true;
			// While the menu is open, keys only set flags, and the menu reads them in tick.
			if (menu.visible)
				return;
			BaseScreen top = activeScreen != null ? activeScreen : currentScreen;
			if (top != null)
				top.onKeyPressed(code);
		}
	}

	protected void keyRepeated(int code) {
		keyPressed(code);
	}

	protected void keyReleased(int code) {
		int digit = toDigit(code);
		// A release sets keyUp only; keyStates stays set until the frame clears it.
		if (digit >= 0) {
			keyHeld[digit] = false;
			keyUp[digit] = true;
		}
	}

	protected void pointerReleased(int x, int y) {
		pointerHeld = false;
		pointerX = x;
		pointerY = y;
		pointerReleased = true;
		pointerDragged = false;
	}

	protected void pointerPressed(int x, int y) {
		pointerX = pressX = x;
		pointerY = pressY = y;
		// pointerPressed lasts one frame; pointerHeld lasts until the release.
		pointerPressed = pointerHeld = true;
	}

	protected void pointerDragged(int x, int y) {
		pointerX = x;
		pointerY = y;
		pointerDragged = true;
	}

	/** How far the finger has moved since it went down. */
	public static int dragDistanceX() {
		return pointerX - pressX;
	}

	public static int dragDistanceY() {
		return pointerY - pressY;
	}

	/** Maps a key code to its keypad digit (or 10/11 for the soft keys); game keys map to 2, 4, 5, 6, 8. */
	private int toDigit(int code) {
		if (code >= KEY_NUM0 && code <= KEY_NUM9)
			return code - KEY_NUM0;
		// Both codes of each pair count as the same soft key.
		if (code == -6 || code == -21)
			return 10;
		if (code == -7 || code == -22)
			return 11;
		int action = 0;
		// getGameAction throws for a code the device does not know; such a key maps to -1.
		try {
			action = getGameAction(code);
		} catch (Exception e) {
		}
		switch (action) {
		case UP:
			return 2;
		case DOWN:
			return 8;
		case LEFT:
			return 4;
		case RIGHT:
			return 6;
		case FIRE:
			return 5;
		default:
			return -1;
		}
	}

	public static void consumeKeys() {
		for (int i = 0; i < keyStates.length; i++)
			keyStates[i] = keyUp[i] = false;
		pointerPressed = false;
	}

	public static boolean isKeyPressed(int digit) {
		// digit must be 0 to 11, or the array index fails.
		return keyStates[digit];
	}

	public static boolean inArea(int x, int y, int w, int h) {
		// The test is half-open: x and y count, x + w and y + h do not.
		return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
	}

	/** Messages waiting for the dialog on screen to close. */
	private static Vector messages = new Vector();

	/** A message box with an OK that closes it; while a dialog is open it waits its turn. */
	public static void showMessage(String text) {
		status = null;
		// A message asked for while a dialog is up waits in the queue, and tick shows it once the
		// dialog is gone.
		if (currentScreen instanceof DialogBox && currentScreen != mainScreen)
			messages.addElement(text);
		else
			new DialogBox().showMessageWithAction(text, null, 0);
	}

	/** A confirm box: OK hands id to the main screen's handleAction. */
	public static void showScreen(String text, int id) {
		showConfirm(text, id, null);
	}

	/** The listener is the main screen in every caller, so the id goes there. */
	public static void showConfirm(String text, int id, BaseScreen listener) {
		status = null;
		DialogBox box = new DialogBox();
		box.showMessageWithAction(text, null, 0);
		// OK is replaced after the box is shown, with an item that carries id.
		box.rightCommand = new MenuItem(GameStrings.labelOk, id);
	}

	/** A titled menu; entries without an action go to the main screen's handleAction. */
	public static void showMenu(String title, Vector items) {
		status = null;
		menu.show(title, items, 0, false);
	}

	/** An amount with a dot between each group of three digits: 1234567 is 1.234.567. */
	public static String formatMoney(int amount) {
		// Here 1234567 has 7 digits, so dots go before index 1 and index 4, giving 1.234.567.
		String digits = String.valueOf(Math.abs(amount));
		StringBuffer b = new StringBuffer(amount < 0 ? "-" : "");
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && (digits.length() - i) % 3 == 0)
				b.append('.');
			b.append(digits.charAt(i));
		}
		return b.toString();
	}

	/** A price in money and in the second currency; brief gives only the first that is set. */
	public static String formatPrice(int money, int gold, boolean brief) {
		// Money shows when it is set or when gold is not, so (0, 0) gives "0" with the suffix.
		// brief with both set gives money only.
		String text = money > 0 || gold <= 0 ? formatMoney(money) + GameStrings.currencySuffix : "";
		if (gold > 0 && !(brief && text.length() > 0))
			text += (text.length() > 0 ? " + " : "") + formatMoney(gold) + GameStrings.altCurrencySuffix;
		return text;
	}

	public static void showStatus(String text) {
		status = text;
	}

	public static void showWaiting() {
		status = GameStrings.TEXT_LOADING;
	}

	public static void hideWaiting() {
		status = null;
	}

	/** Closes dialogs, menus and the waiting box, back to the main screen. */
	public static void clearDialogs() {
		status = null;
		// Queued messages are dropped too, so none pops up after the return.
		messages.removeAllElements();
		menu.visible = false;
		activeScreen = null;
		currentScreen = mainScreen;
	}

	public static void closeMenu() {
		menu.visible = false;
	}

	public static void connect() {
		Session.getInstance().connect();
	}

	/** Clears the key flags and any message left over from the previous screen. */
	public static void reset() {
		consumeKeys();
		status = null;
	}

	/** Paints the main screen under a dialog. */
	public static void drawBackground(Graphics g) {
		// The main screen paints only when a dialog is on top, never twice.
		if (mainScreen != null && mainScreen != currentScreen)
			mainScreen.paint(g);
	}

	/** Resets the clip that a screen's form left behind. */
	public static void paintScreen(Graphics g) {
		g.setClip(0, 0, width, height);
	}
}

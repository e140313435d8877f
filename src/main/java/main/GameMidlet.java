/*
 * The MIDlet entry point. The first startApp builds the canvas, sets up the shared canvas state,
 * the server listener and the login screen, and then starts the canvas loop. Later startApp calls
 * only put the existing canvas back on the display. Static fields give other classes the running
 * instance and shared game data.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ActorInfo;
import unnamed.Game;
import unnamed.Info;
import unnamed.LoginScreen;
import unnamed.Position;
import unnamed.ServerMessageHandler;
import unnamed.Session;

/**
 * The MIDlet: creates the canvas, opens the login screen and starts the game loop.
 */
public class GameMidlet extends MIDlet {

	/**
	 * Set by the constructor; exitGame and openUrl depend on it being non-null.
	 */
	public static GameMidlet instance;
	public static MIDlet midlet;

	public static int platform;
	public static String agent = "";
	public static Position display = new Position();
	public static String[][][] texts;
	public static int state;
	public static ActorInfo player = new ActorInfo();
	/** The area screen (set when it is made). */
	public static Game game;
	public static Info stats = new Info();
	public static byte serverType;
	public static String serverName = "";

	public int userId;
	public String playerName = "";
	public int focus;

	private boolean started;

	public GameMidlet() {
		instance = this;
		midlet = this;
	}

	protected void startApp() {
		// startApp runs again after a pause, so the started flag stops a second canvas, login
		// screen and loop thread from being made.
		if (started) {
			Display.getDisplay(this).setCurrent(MainCanvas.canvas);
			return;
		}
		started = true;
		MainCanvas.canvas = new MainCanvas();
		Display.getDisplay(this).setCurrent(MainCanvas.canvas);
		// init reads the canvas width and height, so it runs only after the canvas exists and is
		// current.
		MainCanvas.init();
		Session.listener = ServerMessageHandler.getInstance();
		LoginScreen login = LoginScreen.getInstance();
		login.loadResources();
		login.onEnter();
		login.loadSession();
		// The loop thread starts last, once the login screen has been entered.
		MainCanvas.canvas.start();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		MainCanvas.canvas.stop();
	}

	public static void exitGame() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}

	public static void openUrl(String url) {
		// Any failure of the platform request is swallowed, so callers get no error.
		try {
			instance.platformRequest(url);
		} catch (Exception e) {
		}
	}

	public static void sendSms(String number, String text) {
		// The send runs on a new thread, so the caller returns at once.
		new Thread(new SmsSender("sms://" + number, text)).start();
	}
}

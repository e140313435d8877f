package main;

import javax.microedition.lcdui.Graphics;

import org.microemu.app.Headless;

/**
 * Starts the game once per test run in MicroEmulator's headless device, on the test's own class
 * loader, and drives it frame by frame: the game loop is stopped, so each key or tick runs one
 * frame of MainCanvas.
 */
public final class GameDriver {

	public static synchronized void start() throws Exception {
		// Only the first call starts the game; later calls return at once.
		if (MainCanvas.canvas != null)
			return;
		// The system class loader makes the game's classes the same ones the test reads.
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "--propertiesjad", "game.jad", "main.GameMidlet" });
		// Waits at most 100 × 100 ms = 10 s for the canvas and its main screen.
		for (int i = 0; i < 100 && (MainCanvas.canvas == null || MainCanvas.mainScreen == null); i++)
			Thread.sleep(100);
		// With the loop stopped, frames advance only through tick.
		MainCanvas.canvas.stop();
		// Gives the loop time to finish its last frame.
		Thread.sleep(200);
	}

	private static standin.StandInServer server;

	/** Starts the stand-in server once per test run, on the port that game.jad names. */
	public static synchronized void startServer() throws Exception {
		if (server == null) {
			// The port must match game.jad and RawClient.
			standin.StandInServer s = new standin.StandInServer(19140);
			s.start();
			server = s;
		}
	}

	public static synchronized void stopServer() {
		if (server != null)
			server.stop();
		// Cleared in any case, so the next startServer makes a new server.
		server = null;
	}

	/** Runs frames until the condition holds (packets arrive on the session's thread), at most 3 s. */
	public static boolean waitFor(Condition c) throws InterruptedException {
		// 60 tries 50 ms apart: about 3 s plus the time of the frames.
		for (int i = 0; i < 60; i++) {
			tick();
			if (c.holds())
				return true;
			Thread.sleep(50);
		}
		return false;
	}

	public interface Condition {
		boolean holds();
	}

	/**
	 * Registers the account on the stand-in (a raw client) and logs in through the login screen;
	 * true once the area screen shows.
	 */
	public static boolean login(String name, String password) throws Exception {
		startServer();
		settle();
		// The login starts without a state left from an earlier test.
		unnamed.ServerMessageHandler.getInstance().activeState = null;
		RawClient account = new RawClient();
		// Type -30 registers: name, password and an empty third string; -9 is awaited as its
		// answer.
		java.io.DataOutputStream r = account.request(-30);
		r.writeUTF(name);
		r.writeUTF(password);
		r.writeUTF("");
		r.close();
		account.await(-9);
		account.close();
		unnamed.LoginScreen login = unnamed.LoginScreen.getInstance();
		login.onEnter();
		MainCanvas.clearDialogs();
		login.loginField.setText(name);
		login.passwordField.setText(password);
		login.handleAction(1, 0);
		return waitFor(new Condition() {
			public boolean holds() {
				// Logged in only once the player's own actor is on the board, not just when the
				// screen changes.
				return MainCanvas.mainScreen == unnamed.Game.getInstance() && unnamed.Board.findActor(GameMidlet.player.id) != null;
			}
		});
	}

	/**
	 * Closes the session and waits (at most 5 s) until the threads that earlier tests started (a
	 * session's reader, the game's tasks) have ended, then closes their dialogs: what they show
	 * would otherwise land in the next test.
	 */
	public static void settle() throws InterruptedException {
		unnamed.Session.getInstance().close();
		for (int i = 0; i < 100 && othersRunning(); i++)
			Thread.sleep(50);
		MainCanvas.clearDialogs();
	}

	private static boolean othersRunning() {
		java.util.Iterator threads = Thread.getAllStackTraces().keySet().iterator();
		while (threads.hasNext()) {
			Thread t = (Thread) threads.next();
			// "Thread-" is the default name of unnamed threads, so any such thread still alive
			// counts.
			if (t.isAlive() && t.getName().startsWith("Thread-"))
				return true;
		}
		return false;
	}

	/** One frame. */
	public static void tick() {
		// Draws into the canvas's off-screen image.
		Graphics g = MainCanvas.canvas.SaveImage.getGraphics();
		MainCanvas.tick(g);
	}

	/** A key press (a key code of the device) followed by one frame. */
	public static void key(int code) {
		MainCanvas.canvas.keyPressed(code);
		tick();
	}

	public static void type(String text) {
		// Each character is sent as its own key code.
		for (int i = 0; i < text.length(); i++)
			key(text.charAt(i));
	}
}

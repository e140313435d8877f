/*
 * Routes drawing through the off-screen SaveImage inherited from Canvas. getGraphics hands out
 * that image's graphics, and each flush or PAINt copies the whole image at the origin before the
 * superclass flush runs.
 */
package teldetec.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;

import teldetec.microedition.lcdui.Canvas;

public class GameCanvas extends Canvas {

	protected GameCanvas(boolean suppressKeyEvents) {
		super(suppressKeyEvents);
	}

	public void flushGraphics() {
		super.getGraphics().drawImage(SaveImage, 0, 0, Graphics.TOP
				| Graphics.LEFT);
		super.flushGraphics();
	}

	public void flushGraphics(int x, int y, int width, int height) {
		// The whole image is copied even for a partial flush; only the given region is passed on.
		super.getGraphics().drawImage(SaveImage, 0, 0, Graphics.TOP
				| Graphics.LEFT);
		super.flushGraphics(x, y, width, height);

	}

	public void PAINt(Graphics g) {
		try {
			g.drawImage(SaveImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		} catch (Throwable t) {
		}
	}

	protected javax.microedition.lcdui.Graphics getGraphics() {
		return SaveImage.getGraphics();
	}
}

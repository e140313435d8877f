package teldetec.microedition.lcdui;

import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas whose drawing lands in SaveImage, a screen-sized image that the game
 * canvas copies to the real back buffer when it flushes.
 */
public class Canvas extends javax.microedition.lcdui.game.GameCanvas {

	public Image SaveImage;

	public Canvas(boolean suppressKeyEvents) {
		super(suppressKeyEvents);
		// Full screen is set before the image is made, so SaveImage takes the full-screen size.
		setFullScreenMode(true);
		SaveImage = Image.createImage(getWidth(), getHeight());
	}

	protected void sizeChanged(int w, int h) {
		// Zero sizes are ignored and the same size keeps the image; a new size gives a new blank
		// image.
		if (w > 0 && h > 0 && (SaveImage.getWidth() != w || SaveImage.getHeight() != h))
			SaveImage = Image.createImage(w, h);
	}
}

package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A self-drawing overlay element held in a screen list.
 */
public abstract class OverlayWidget {

    /**
     * Starts hidden. Each subclass decides when to show it.
     */
    public boolean visible = false;

    public abstract void update();

    public abstract void draw(Graphics g);

    /**
     * Draws a backdrop behind this element. Does nothing by default.
     */
    public void drawBackground(Graphics g) {
    }

    /**
     * Removes this element from the overlay list.
     */
    public void dismiss() {
        // Only affects the shared overlays list. The widget itself is left unchanged.
        main.MainCanvas.overlays.removeElement(this);
    }
}

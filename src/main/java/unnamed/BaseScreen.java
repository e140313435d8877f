package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;

/**
 * Base of every screen. It holds the three soft keys (left, centre, right): a key or a tap on
 * one runs its item's action, or else hands the item's id to handleAction.
 */
public abstract class BaseScreen {
    public static int headerHeight;
    /** Private messages not yet read. */
    public static int unreadCount;

    public MenuItem leftCommand;
    public MenuItem centerCommand;
    public MenuItem rightCommand;
    public int selection;
    public int inputMode;
    public Image background;
    public int itemHeight = 16;
    public byte platformId;

    /** Makes this the main and current screen. */
    public void onEnter() {
        MainCanvas.mainScreen = this;
        MainCanvas.currentScreen = this;
        MainCanvas.activeScreen = null;
    }

    public void update() {
    }

    public void handleAction(int id, int arg) {
    }

    public void handleCommand(int id, int arg) {
    }

    public void onKeyPressed(int key) {
    }

    /** A dialog's command: the dialog closes and this screen handles the id. */
    public void onCommand(int id, int arg) {
        MainCanvas.currentScreen = this;
        handleAction(id, arg);
    }

    /** Soft keys 10/11, fire (5) for the centre item, and taps on the soft-key bar. */
    public void handleInput() {
        int barTop = MainCanvas.bottom;
        // A tap counts only at or below the bar's top (MainCanvas.bottom), and taps above it are
        // ignored here.
        boolean tap = MainCanvas.pointerPressed && MainCanvas.pointerY >= barTop;
        int third = MainCanvas.width / 3;
        // Left is checked first, then right, then centre. A tap's third picks the item: at width
        // 240, x < 80 is left, x >= 160 is right, and between is centre.
        if (MainCanvas.keyStates[10] || (tap && MainCanvas.pointerX < third))
            select(leftCommand);
        else if (MainCanvas.keyStates[11] || (tap && MainCanvas.pointerX >= 2 * third))
            select(rightCommand);
        else if (MainCanvas.keyStates[5] || tap)
            select(centerCommand);
    }

    /** Runs an item: a dialog closes before its action runs. */
    public void select(MenuItem item) {
        if (item == null)
            return;
        // Keys are consumed first, so the same press is not handled again.
        MainCanvas.consumeKeys();
        if (item.action != null) {
            // When a dialog runs the item, current goes back to the main screen first, so the
            // dialog is closed before the action runs.
            if (this == MainCanvas.currentScreen && this != MainCanvas.mainScreen)
                MainCanvas.currentScreen = MainCanvas.mainScreen;
            item.action.execute();
        } else {
            handleAction(item.id, item.arg);
        }
    }

    /** A list's row chosen by the scroller (PlayerMover): confirm runs it when it is already selected. */
    public void select(int index, boolean confirm) {
    }

    /** While the finger drags the list the selection is hidden. */
    public void setPressed(boolean pressed) {
    }

    /** The screen is covered, then shown again. */
    protected void onPause() {
    }

    protected void onResume() {
    }

    /** Draws the soft-key bar. */
    public void paint(Graphics g) {
        // The clip is widened to the full height, because the bar lies below the area screens clip
        // to.
        g.setClip(0, 0, MainCanvas.width, MainCanvas.height);
        MainCanvas.painter.drawBar(g, leftCommand, centerCommand, rightCommand);
    }
}

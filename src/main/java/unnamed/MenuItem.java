package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A menu entry or soft key: a label with an Action to run, or else an id that goes to the
 * screen's handleAction (soft keys, dialogs) or handleCommand (popup menu).
 */
public class MenuItem {
    public String label;
    /**
     * Stays -1 for an item built with only an action, which runs instead of an id being handed on.
     */
    public int id = -1;
    public int arg;
    public Action action;
    /** Preselected: a menu that shows this item opens on it. */
    public boolean selected;

    public MenuItem(String label, int id) {
        this.label = label;
        this.id = id;
    }

    public MenuItem(String label, Action action) {
        this.label = label;
        this.action = action;
    }

    public MenuItem(String label, int id, int arg) {
        this(label, id);
        this.arg = arg;
    }

    public MenuItem(String label, int id, Action action) {
        this(label, id);
        this.action = action;
    }

    /**
     * Only sets the flag; nothing in this class clears it.
     */
    public void select() {
        selected = true;
    }

    /** Called each frame on the cells of a grid; the selected cell fills the info panel. */
    public void onFocus() {
    }

    /** Draws the entry at (x, y); icon entries override this. */
    public void paint(Graphics g, int x, int y) {
        main.MainCanvas.font.drawString(g, label, x, y, 0);
    }
}

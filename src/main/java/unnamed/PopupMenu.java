/*
 * A list menu drawn above the soft-key bar that grows upward from the bottom and scrolls so that
 * the highlighted row stays visible. show must be called first: it sets the items, the start row
 * and where a choice is sent. handleInput moves the highlight with wrap-around, closes the menu or
 * chooses a row. choose hides the menu and then runs the item's action, or passes its id and arg
 * to the current screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * The list menu drawn over the screen. Up/down move, fire or the left soft key chooses, the
 * right soft key closes. A chosen entry runs its action; without one its id goes to the
 * screen's handleCommand (popup menu) or, for a titled menu, to its handleAction.
 */
public class PopupMenu {
    public boolean visible;
    public String title;
    private Vector items = new Vector();
    private int index;
    /**
     * True sends a chosen id to handleCommand, false to handleAction.
     */
    private boolean commands;

    /** The popup menu of a screen. */
    public void show(Vector items, int selected) {
        show(null, items, selected, true);
    }

    public void show(String title, Vector items, int selected, boolean commands) {
        this.title = title;
        this.items = items;
        this.commands = commands;
        // An out-of-range start row falls back to 0; any item flagged selected then overrides it,
        // and the last one flagged wins.
        index = selected >= 0 && selected < items.size() ? selected : 0;
        for (int i = 0; i < items.size(); i++)
            if (((MenuItem) items.elementAt(i)).selected)
                index = i;
        // An empty list is never made visible.
        visible = items.size() > 0;
    }

    public void handleInput() {
        int n = items.size();
        if (MainCanvas.keyStates[2])
            index = (index + n - 1) % n;
        else if (MainCanvas.keyStates[8])
            index = (index + 1) % n;
        else if (MainCanvas.keyStates[11])
            visible = false;
        else if (MainCanvas.keyStates[5] || MainCanvas.keyStates[10])
            choose(index);
        else if (MainCanvas.pointerPressed) {
            // Pointer row: e.g. top 100, row height 16, no title, first 2, pointerY 140 gives 40 /
            // 16 = 2, plus 2, so row 4.
            int row = (MainCanvas.pointerY - top() - rowHeight() * (title != null ? 1 : 0)) / rowHeight() + first();
            // Integer division rounds toward zero, so a tap just above top would give row first;
            // the pointerY check rejects it.
            if (row >= first() && row < n && MainCanvas.pointerY >= top())
                choose(row);
        }
    }

    private void choose(int i) {
        MenuItem item = (MenuItem) items.elementAt(i);
        visible = false;
        MainCanvas.consumeKeys();
        if (item.action != null) {
            item.action.execute();
            return;
        }
        // Falls back to mainScreen when no screen is current.
        BaseScreen screen = MainCanvas.currentScreen != null ? MainCanvas.currentScreen : MainCanvas.mainScreen;
        if (commands)
            screen.handleCommand(item.id, item.arg);
        else
            screen.handleAction(item.id, item.arg);
    }

    private int rowHeight() {
        return MainCanvas.font.height + 4;
    }

    private int shownRows() {
        // Rows that fit between 8 pixels of margin and the bar, less one row for a title.
        int max = (MainCanvas.bottom - 8) / rowHeight() - (title != null ? 1 : 0);
        return items.size() < max ? items.size() : max;
    }

    private int first() {
        int rows = shownRows();
        // Scrolls just enough to show the highlight as the last row: 5 rows with index 7 gives
        // first 3, showing rows 3 to 7.
        return index < rows ? 0 : index - rows + 1;
    }

    private int top() {
        return MainCanvas.bottom - 4 - rowHeight() * (shownRows() + (title != null ? 1 : 0));
    }

    public void paint(Graphics g) {
        if (!visible)
            return;
        int w = MainCanvas.width * 3 / 4, x = 4, y = top(), h = rowHeight();
        int rows = shownRows() + (title != null ? 1 : 0);
        MainCanvas.painter.drawBox(g, x, y - 2, w, rows * h + 4, 0);
        if (title != null) {
            MainCanvas.font.drawString(g, title, x + w / 2, y + 2, 2);
            y += h;
        }
        for (int i = first(); i < first() + shownRows(); i++, y += h) {
            if (i == index) {
                g.setColor(0xffc060);
                g.fillRect(x + 3, y, w - 6, h);
            }
            ((MenuItem) items.elementAt(i)).paint(g, x + 6, y + 2);
        }
        // These bar items only label the keys; handleInput reads the keys itself, so their id 0 is
        // never used.
        MainCanvas.painter.drawBar(g, new MenuItem(GameStrings.labelSelect, 0), null, new MenuItem(GameStrings.labelClose, 0));
    }
}

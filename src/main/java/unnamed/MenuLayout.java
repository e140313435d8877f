package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas2;

/**
 * The icon grid menu (GameCanvas2.menuLayout): the entries in rows of cells over the screen,
 * each entry drawing itself centred in its cell, the chosen one's label below the grid. The
 * arrows move, fire or the left soft key chooses, the right soft key closes.
 */
public final class MenuLayout extends BaseScreen {
    private Vector items = new Vector();
    private int top, cellWidth, cellHeight, columns;

    /** Lays the entries out in cells of the given size, from top down, and shows the grid. */
    public void arrange(Vector items, int top, int cellWidth, int cellHeight) {
        this.items = items;
        this.top = top;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        columns = Math.max(1, (GameCanvas2.width - 8) / cellWidth);
        selection = 0;
        leftCommand = new MenuItem(GameStrings.labelSelect, 0);
        rightCommand = new MenuItem(GameStrings.labelClose, 1);
        GameCanvas2.currentScreen = this;
    }

    private int rows() {
        return (items.size() + columns - 1) / columns;
    }

    private int left() {
        return (GameCanvas2.width - columns * cellWidth) / 2;
    }

    private int gridTop() {
        return Math.max(top, (GameCanvas2.bottom - rows() * cellHeight - GameCanvas2.font.height) / 2);
    }

    public void handleInput() {
        int n = items.size();
        if (n == 0 || GameCanvas2.keyStates[11]) {
            close();
        } else if (GameCanvas2.keyStates[4]) {
            selection = (selection + n - 1) % n;
        } else if (GameCanvas2.keyStates[6]) {
            selection = (selection + 1) % n;
        } else if (GameCanvas2.keyStates[2]) {
            selection = selection >= columns ? selection - columns : selection;
        } else if (GameCanvas2.keyStates[8]) {
            selection = selection + columns < n ? selection + columns : selection;
        } else if (GameCanvas2.keyStates[5] || GameCanvas2.keyStates[10]) {
            choose(selection);
        } else if (GameCanvas2.pointerPressed && GameCanvas2.pointerY < GameCanvas2.bottom) {
            int c = (GameCanvas2.pointerX - left()) / cellWidth, r = (GameCanvas2.pointerY - gridTop()) / cellHeight;
            if (GameCanvas2.pointerX >= left() && GameCanvas2.pointerY >= gridTop() && c < columns && r * columns + c < n) {
                selection = r * columns + c;
                choose(selection);
            }
        } else {
            super.handleInput();
        }
    }

    /** The soft keys: 0 chooses the selected entry, 1 closes the grid. */
    public void handleAction(int id, int arg) {
        if (id == 0)
            choose(selection);
        else
            close();
    }

    /** The grid closes, then the entry runs its action or hands its id to the main screen. */
    private void choose(int i) {
        MenuItem item = (MenuItem) items.elementAt(i);
        close();
        GameCanvas2.consumeKeys();
        if (item.action != null)
            item.action.execute();
        else
            GameCanvas2.mainScreen.onCommand(item.id, item.arg);
    }

    private void close() {
        if (GameCanvas2.currentScreen == this)
            GameCanvas2.currentScreen = GameCanvas2.mainScreen;
    }

    public void paint(Graphics g) {
        GameCanvas2.drawBackground(g);
        int x0 = left(), y0 = gridTop(), rows = rows();
        GameCanvas2.painter.drawBox(g, x0 - 4, y0 - 4, columns * cellWidth + 8, rows * cellHeight + GameCanvas2.font.height + 10, 0);
        for (int i = 0; i < items.size(); i++) {
            int x = x0 + (i % columns) * cellWidth, y = y0 + (i / columns) * cellHeight;
            g.setColor(i == selection ? 0xffc060 : 0xe8d8b0);
            g.fillRect(x + 1, y + 1, cellWidth - 2, cellHeight - 2);
            ((MenuItem) items.elementAt(i)).paint(g, x + cellWidth / 2, y + cellHeight / 2);
        }
        if (selection < items.size())
            GameCanvas2.font.drawString(g, ((MenuItem) items.elementAt(selection)).label, GameCanvas2.centerX, y0 + rows * cellHeight + 2, 2);
        super.paint(g);
    }
}

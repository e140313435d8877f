package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * The icon grid menu (MainCanvas.menuLayout): the entries in rows of cells over the screen,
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
        // At least one column, so a cell wider than the screen still makes a grid and rows() never
        // divides by zero. The 8 leaves 4 pixels of box border on each side.
        columns = Math.max(1, (MainCanvas.width - 8) / cellWidth);
        selection = 0;
        leftCommand = new MenuItem(GameStrings.labelSelect, 0);
        rightCommand = new MenuItem(GameStrings.labelClose, 1);
        MainCanvas.currentScreen = this;
    }

    private int rows() {
        // Rounds up: 7 entries in 3 columns make 3 rows.
        return (items.size() + columns - 1) / columns;
    }

    private int left() {
        return (MainCanvas.width - columns * cellWidth) / 2;
    }

    private int gridTop() {
        // Centres the grid and its label line above the soft keys, but never higher than top.
        return Math.max(top, (MainCanvas.bottom - rows() * cellHeight - MainCanvas.font.height) / 2);
    }

    public void handleInput() {
        int n = items.size();
        // An empty grid closes at once, so the modulo steps below never see n of 0.
        if (n == 0 || MainCanvas.keyStates[11]) {
            close();
        } else if (MainCanvas.keyStates[4]) {
            // Left and right wrap through the whole list. Adding n - 1 keeps the left step from
            // going negative.
            selection = (selection + n - 1) % n;
        } else if (MainCanvas.keyStates[6]) {
            selection = (selection + 1) % n;
        } else if (MainCanvas.keyStates[2]) {
            // Up and down stay put on the first or last row. Down also stays when the cell below
            // is empty.
            selection = selection >= columns ? selection - columns : selection;
        } else if (MainCanvas.keyStates[8]) {
            selection = selection + columns < n ? selection + columns : selection;
        } else if (MainCanvas.keyStates[5] || MainCanvas.keyStates[10]) {
            choose(selection);
        } else if (MainCanvas.pointerPressed && MainCanvas.pointerY < MainCanvas.bottom) {
            // Division truncates toward zero, so a tap just left of or above the grid would map to
            // cell 0 without the >= checks. The other checks drop taps past the last column or on
            // an empty cell.
            int c = (MainCanvas.pointerX - left()) / cellWidth, r = (MainCanvas.pointerY - gridTop()) / cellHeight;
            if (MainCanvas.pointerX >= left() && MainCanvas.pointerY >= gridTop() && c < columns && r * columns + c < n) {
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
        // The grid is no longer current when the entry runs, so the action starts from the main
        // screen or sets its own.
        close();
        MainCanvas.consumeKeys();
        if (item.action != null)
            item.action.execute();
        else
            MainCanvas.mainScreen.onCommand(item.id, item.arg);
    }

    private void close() {
        // Only while the grid is still on top, so a screen opened meanwhile stays current.
        if (MainCanvas.currentScreen == this)
            MainCanvas.currentScreen = MainCanvas.mainScreen;
    }

    public void paint(Graphics g) {
        MainCanvas.drawBackground(g);
        int x0 = left(), y0 = gridTop(), rows = rows();
        // The box reaches 4 pixels past the grid, with room below for the chosen entry's label.
        MainCanvas.painter.drawBox(g, x0 - 4, y0 - 4, columns * cellWidth + 8, rows * cellHeight + MainCanvas.font.height + 10, 0);
        for (int i = 0; i < items.size(); i++) {
            int x = x0 + (i % columns) * cellWidth, y = y0 + (i / columns) * cellHeight;
            g.setColor(i == selection ? 0xffc060 : 0xe8d8b0);
            g.fillRect(x + 1, y + 1, cellWidth - 2, cellHeight - 2);
            ((MenuItem) items.elementAt(i)).paint(g, x + cellWidth / 2, y + cellHeight / 2);
        }
        // Skips the label when the selection is past the end, as with an empty list.
        if (selection < items.size())
            MainCanvas.font.drawString(g, ((MenuItem) items.elementAt(selection)).label, MainCanvas.centerX, y0 + rows * cellHeight + 2, 2);
        // Drawn last, so the base screen's parts lie over the grid.
        super.paint(g);
    }
}

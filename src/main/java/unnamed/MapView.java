/*
 * Draws an area's tile map and moves a highlight over its places, sending the chosen place's id to
 * Navigator. setup must run before paint, since the sheet and cells start unset; it also resets
 * the selection and the soft keys and sets ready.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * The travel map of an area: its tiles drawn from a sheet, and its marked places. Up and down
 * pick a place, fire goes there; the left soft key goes back to the area.
 */
public final class MapView extends BaseScreen {
    public static boolean ready;
    private static MapView instance;
    private Font sheet;
    private byte[] cells;
    private Vector places = new Vector();
    private int columns;
    private int tile;
    private int index;

    public static MapView getInstance() {
        if (instance == null)
            instance = new MapView();
        return instance;
    }

    public void setup(Font sheet, byte[] cells, Vector places, byte columns, int tile, MenuItem back) {
        this.sheet = sheet;
        this.cells = cells;
        this.places = places;
        // A column count below 1 becomes 1, so the modulo and division in paint never divide by
        // zero.
        this.columns = columns > 0 ? columns : 1;
        this.tile = tile;
        index = 0;
        leftCommand = back;
        rightCommand = new MenuItem(GameStrings.labelSelect, 1);
        ready = true;
    }

    public void show() {
        onEnter();
    }

    public void handleAction(int id, int arg) {
        if (id == 1 && places.size() > 0)
            Navigator.getInstance().goTo(((TileData) places.elementAt(index)).id, -1);
    }

    public void handleInput() {
        int n = places.size();
        // Up and down wrap: with 4 places, up from index 0 gives (0 + 4 - 1) % 4 = 3; key 5 fires
        // like the right soft key.
        if (n > 0 && MainCanvas.keyStates[2])
            index = (index + n - 1) % n;
        else if (n > 0 && MainCanvas.keyStates[8])
            index = (index + 1) % n;
        else if (MainCanvas.keyStates[5])
            handleAction(1, 0);
        super.handleInput();
    }

    public void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, MainCanvas.width, MainCanvas.height);
        // Cell i sits at column i % columns, row i / columns; with 10 columns and tile 16, cell 23
        // lands at (48, 32).
        for (int i = 0; i < cells.length; i++)
            sheet.drawFrame(cells[i], i % columns * tile, i / columns * tile, 0, Graphics.TOP | Graphics.LEFT, g);
        // Each place is outlined on its cell; only the selected one is yellow and shows its label.
        for (int i = 0; i < places.size(); i++) {
            TileData p = (TileData) places.elementAt(i);
            int x = p.cell % columns * tile, y = p.cell / columns * tile;
            g.setColor(i == index ? 0xffff00 : 0xffffff);
            g.drawRect(x, y, tile - 1, tile - 1);
            if (i == index)
                MainCanvas.font.drawString(g, p.label, MainCanvas.centerX, 2, 2);
        }
        super.paint(g);
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * The card table the player sits at: its title, the felt drawn under the seats, and the side
 * panel shown while a round is played.
 */
public final class TableInfo {
    public static String title = "";
    /** The line the side panel shows during a round, and the seats' count when it started. */
    public static String roundText = "";
    /** The entry the table list opens on. */
    public static int tableIndex;

    /** The felt: a rounded table in the middle of the board. */
    public static void paintBoard(Graphics g) {
        // The board's size in pixels; the felt is centred on the board, not on the screen.
        int w = Board.columns * Board.cellSize, h = Board.rowCount * Board.cellSize;
        g.setColor(0x206030);
        // Two thirds of the screen wide and half of it high: a 176 by 208 screen gives a 117 by
        // 104 table.
        g.fillRoundRect(w / 2 - MainCanvas.width / 3, h / 2 - MainCanvas.height / 4, 2 * MainCanvas.width / 3, MainCanvas.height / 2, 40, 40);
        g.setColor(0xc09040);
        // The outline is one pixel smaller so it lies on the filled area's edge.
        g.drawRoundRect(w / 2 - MainCanvas.width / 3, h / 2 - MainCanvas.height / 4, 2 * MainCanvas.width / 3 - 1, MainCanvas.height / 2 - 1, 40, 40);
    }

    /** The side panel: the table's title and the round's line over a dark screen. */
    public static void paint(Graphics g) {
        g.setColor(0x102018);
        g.fillRect(0, 0, MainCanvas.width, MainCanvas.bottom);
        MainCanvas.font.drawString(g, title, MainCanvas.centerX, 4, 2);
        MainCanvas.font.drawString(g, roundText, MainCanvas.centerX, 6 + MainCanvas.font.height, 2);
    }

    public static void reset() {
        // Only the round's line is cleared; title and tableIndex are kept.
        roundText = "";
    }
}

package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas2;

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
        int w = Board.columns * Board.cellSize, h = Board.rowCount * Board.cellSize;
        g.setColor(0x206030);
        g.fillRoundRect(w / 2 - GameCanvas2.width / 3, h / 2 - GameCanvas2.height / 4, 2 * GameCanvas2.width / 3, GameCanvas2.height / 2, 40, 40);
        g.setColor(0xc09040);
        g.drawRoundRect(w / 2 - GameCanvas2.width / 3, h / 2 - GameCanvas2.height / 4, 2 * GameCanvas2.width / 3 - 1, GameCanvas2.height / 2 - 1, 40, 40);
    }

    /** The side panel: the table's title and the round's line over a dark screen. */
    public static void paint(Graphics g) {
        g.setColor(0x102018);
        g.fillRect(0, 0, GameCanvas2.width, GameCanvas2.bottom);
        GameCanvas2.font.drawString(g, title, GameCanvas2.centerX, 4, 2);
        GameCanvas2.font.drawString(g, roundText, GameCanvas2.centerX, 6 + GameCanvas2.font.height, 2);
    }

    public static void reset() {
        roundText = "";
    }
}

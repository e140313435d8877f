package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The badge of a player's place in the top ten: a disc with the number, gold for the first three.
 */
public class RankBadge {
    public void paint(Graphics g, int x, int y, int rank) {
        // Players ranked 0 or below get no badge.
        if (rank <= 0)
            return;
        int r = main.MainCanvas.font.height / 2 + 2;
        g.setColor(rank <= 3 ? 0xf0c020 : 0xc0c0c0);
        g.fillArc(x - r, y - r, 2 * r, 2 * r, 0, 360);
        g.setColor(0x8a5a20);
        g.drawArc(x - r, y - r, 2 * r, 2 * r, 0, 360);
        // The number is centred on x, its text line centred on y.
        main.MainCanvas.font.drawString(g, "" + rank, x, y - main.MainCanvas.font.height / 2, 2);
    }
}

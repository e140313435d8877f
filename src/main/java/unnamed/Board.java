package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.MainCanvas;
import main.GameMidlet;

/**
 * The board of the current area: the ground, the players and items on it, seen through a
 * camera that follows the local player.
 */
public final class Board {
    public static int cellSize = 24;
    public static int columns = 20;
    public static int rowCount = 15;
    public static int mapId;
    /** Players (ActorInfo) and items on the ground (GroundItem). */
    public static Vector players = new Vector();
    public static Vector drops;
    public static Vector records;
    public static Vector path;
    public static int state;
    public static int pendingAction;
    public static int pendingTarget;
    public static Image background;
    public static int cameraX, cameraY;
    /** The ground of each cell, row by row (100, 16 and 13 are water); the game of a card table, and its selected cell (-1 none). */
    public static byte[] cells = new byte[columns * rowCount];
    public static int gameId;
    /** Which of Rope.rippleColors the fishing markers take. */
    public static int colorIndex;
    public static int selected = -1;

    /** The index in cells of the cell at board point (x, y). */
    public static int cellAt(int x, int y) {
        // Row-major, with no bounds check, so callers pass on-board points. With cellSize 24 and
        // columns 20, point (50, 30) is row 1, column 2, index 22.
        return y / cellSize * columns + x / cellSize;
    }
    /** Effect sprites following a player, and below, among and above the players. */
    public static Vector attachedEffects = new Vector();
    public static Vector lowerEffects = new Vector();
    public static Vector middleEffects = new Vector();
    public static Vector upperEffects = new Vector();

    /** A command of the server for the board: it becomes the board's state. */
    public static void handleCommand(byte command) {
        state = command;
    }

    public static ActorInfo findActor(int id) {
        for (int i = 0; i < players.size(); i++) {
            Object o = players.elementAt(i);
            if (o instanceof ActorInfo && ((ActorInfo) o).id == id)
                return (ActorInfo) o;
        }
        return null;
    }

    /** Selects the next other player of the area after the selected one (auto kiss, "Kiss All"). */
    public static void selectNext() {
        Vector list = players;
        // start is -1 when nothing is selected, so the search begins at index 0. The modulo wraps
        // past the end, and the current selection is tried last. With only the local player, or an
        // empty list, the selection stays as it is.
        int n = list.size(), start = list.indexOf(Game.selectedActor);
        for (int i = 1; i <= n; i++) {
            Object o = list.elementAt((start + i + n) % n);
            if (o instanceof ActorInfo && o != GameMidlet.player) {
                Game.selectedActor = (ActorInfo) o;
                return;
            }
        }
    }

    /** Centres the camera on the local player, within the board, unless the camera is locked. */
    public static void follow() {
        int w = MainCanvas.width, h = MainCanvas.bottom;
        // While locked, only x follows the Camera, and cameraY keeps its last value.
        if (Camera.locked) {
            cameraX = Camera.getInstance().x;
            return;
        }
        // Clamped to [0, board width - w]. The board is 480 wide (20 x 24); with w 240, a player
        // at x 100 gives 0 and at 400 gives 240. A screen wider than the board gives 0.
        cameraX = Math.max(0, Math.min(columns * cellSize - w, GameMidlet.player.x - w / 2));
        // Keeps the Camera on this view, so it holds it if it gets locked.
        Camera.getInstance().x = Camera.getInstance().targetX = cameraX;
        cameraY = Math.max(0, Math.min(rowCount * cellSize - h, GameMidlet.player.y - h / 2));
    }

    public static void paint(Graphics g) {
        follow();
        int w = MainCanvas.width, h = MainCanvas.bottom;
        g.setClip(0, 0, w, h);
        if (background != null) {
            g.drawImage(background, -cameraX, -cameraY, Graphics.TOP | Graphics.LEFT);
        } else {
            // With no background, a checkerboard fills only the visible cells, from the cell under
            // the camera's corner.
            for (int r = cameraY / cellSize; r * cellSize < cameraY + h && r < rowCount; r++)
                for (int c = cameraX / cellSize; c * cellSize < cameraX + w && c < columns; c++) {
                    g.setColor(((r + c) & 1) == 0 ? 0x78b050 : 0x6ca447);
                    g.fillRect(c * cellSize - cameraX, r * cellSize - cameraY, cellSize, cellSize);
                }
        }
        // Effects use board coordinates, so the translate applies the camera. It is undone before
        // the actors, which are offset by hand.
        g.translate(-cameraX, -cameraY);
        paintEffects(g, lowerEffects);
        g.translate(cameraX, cameraY);
        for (int i = 0; i < players.size(); i++) {
            // Every element must be a Zoom. An ActorInfo is drawn as an avatar, and anything else
            // as an 8 px square.
            Zoom z = (Zoom) players.elementAt(i);
            int x = z.x - cameraX, y = z.y - cameraY;
            if (z instanceof ActorInfo)
                paintActor(g, (ActorInfo) z, x, y);
            else {
                g.setColor(0xc08020);
                g.fillRect(x - 4, y - 4, 8, 8);
            }
        }
        g.translate(-cameraX, -cameraY);
        paintEffects(g, attachedEffects);
        paintEffects(g, middleEffects);
        paintEffects(g, upperEffects);
        g.translate(cameraX, cameraY);
        // The clip goes back to full height, so the soft-key bar below bottom can be drawn.
        g.setClip(0, 0, w, MainCanvas.height);
    }

    /** Draws the effect sprites of a list and moves each to its next picture. */
    private static void paintEffects(Graphics g, Vector effects) {
        // Walked backwards, so the last-added effect is drawn first, under the earlier ones.
        for (int i = effects.size() - 1; i >= 0; i--) {
            SpriteActor effect = (SpriteActor) effects.elementAt(i);
            effect.draw(g);
            effect.advanceFrame();
        }
    }

    /** An avatar: a body and head in the player's colour, the name over it and its last words. */
    private static void paintActor(Graphics g, ActorInfo a, int x, int y) {
        if (!a.visible)
            return;
        g.setColor(a == Game.selectedActor ? 0xffff00 : 0x303030);
        g.drawArc(x - 9, y - 4, 18, 8, 0, 360);
        // Only the low 7 bits vary, added to the blue. For id 1, 0x2f1b3 % 0x80 = 0x33, which
        // gives 0x4060f3. A negative product gives a negative remainder.
        g.setColor(0x4060c0 + (a.id * 0x2f1b3) % 0x80);
        g.fillRect(x - 5, y - 16, 10, 14);
        g.setColor(0xf0c8a0);
        g.fillArc(x - 6, y - 28, 12, 12, 0, 360);
        TextRenderer f = MainCanvas.font;
        f.drawString(g, a.name, x, y - 28 - f.height, 2);
        // The saying shows only until sayTime, and after that the emote.
        String said = a.sayTime > System.currentTimeMillis() ? a.saying : a.emote;
        if (said != null && said.length() > 0) {
            // The bubble sits one line above the name, which is drawn at y - 28 - height.
            int bw = f.stringWidth(said) + 6, by = y - 30 - 2 * f.height;
            g.setColor(0xffffff);
            g.fillRoundRect(x - bw / 2, by, bw, f.height + 2, 6, 6);
            f.drawString(g, said, x, by + 1, 2);
        }
    }
}

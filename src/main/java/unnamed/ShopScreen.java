/*
 * Farm packets update shared static state, and this screen paints and steers that state. CATALOG
 * packets go to Catalog.read and FARM packets go to GameState.read; any other packet is passed to
 * Game's handler. GameState.members holds the plots and GameState.slots holds the pens. The cursor
 * is GameState.selectedPlot, which both input and painting reduce modulo the plot count. update
 * calls GameState.tick each frame, and paint centres a camera on the selected plot.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;
import main.GameMidlet;

/**
 * The farm: its plots and pens over its tiles, each pen with its bubble. While the player is in
 * the farm zone (the server's state 10) it receives the packets: the farm state and catalog, the
 * rest goes on to the area screen. The arrows move the cursor over the plots and fire lists the
 * seeds to plant on that plot; the left soft key opens the in-game menu, the right one the seeds
 * to plant on every free plot.
 */
public final class ShopScreen extends BaseScreen implements PacketListener {
    public static ShopScreen instance;

    public ShopScreen() {
        // Both soft keys carry plain ids, 0 and 1, which handleAction dispatches.
        leftCommand = new MenuItem(GameStrings.TEXT_MENU, 0);
        rightCommand = new MenuItem(GameStrings.seedsLabel, 1);
    }

    public void handlePacket(PacketReader reader) {
        try {
            // A read failure is only printed, and the rest of that packet is skipped.
            if (reader.type == GameState.CATALOG)
                Catalog.read(reader.getInput());
            else if (reader.type == GameState.FARM)
                GameState.read(reader.getInput());
            else
                Game.getInstance().handlePacket(reader);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onEnter() {
        super.onEnter();
        MainCanvas.hideWaiting();
    }

    public void handleAction(int id, int arg) {
        if (id == 0)
            Game.showGameMenu();
        else if (id == 1)
            showSeeds(true);
    }

    public void handleInput() {
        int n = GameState.members.size();
        if (n > 0) {
            // The stored index is reduced modulo n so a value left over from a longer list still
            // lands on a plot. For n=4 and selectedPlot=6, i=2: keys 4 or 2 give (2+3)%4=1, and
            // keys 6 or 8 give 3. Adding n-1 instead of subtracting 1 keeps the result
            // non-negative, so from 0 it wraps to 3.
            int i = GameState.selectedPlot % n;
            if (MainCanvas.keyStates[4] || MainCanvas.keyStates[2])
                GameState.selectedPlot = (i + n - 1) % n;
            else if (MainCanvas.keyStates[6] || MainCanvas.keyStates[8])
                GameState.selectedPlot = (i + 1) % n;
            else if (MainCanvas.keyStates[5])
                showSeeds(false);
        }
        // Runs after the cursor keys so the soft-key commands are still handled.
        super.handleInput();
    }

    public void update() {
        GameState.tick();
    }

    /** The seeds with the amount held: each plants the chosen plot, or every free plot. */
    private void showSeeds(boolean all) {
        // With all, every seed is listed even at amount 0 and leads to MoveGroupTask; otherwise
        // only held seeds are listed, each leading to PlantSeedAction. In both cases only ids
        // below 50 qualify.
        Vector items = new Vector();
        for (int i = 0; i < GameState.stock.size(); i++) {
            ProfileData seed = (ProfileData) GameState.stock.elementAt(i);
            if (seed.id < 50 && (all || seed.amount > 0))
                items.addElement(new MenuItem(seed.name + "(" + seed.amount + ")", all ? new MoveGroupTask(seed) : new PlantSeedAction(seed.id)));
        }
        items.addElement(MainCanvas.backItem);
        MainCanvas.showMenu(GameStrings.seedsLabel, items);
    }

    public void paint(Graphics g) {
        int cell = Board.cellSize, w = MainCanvas.width, h = MainCanvas.bottom;
        Vector plots = GameState.members;
        int camX = 0, camY = 0;
        if (plots.size() > 0) {
            Member m = (Member) plots.elementAt(GameState.selectedPlot % plots.size());
            // The camera centres the plot and is then clamped to the board. With 20 columns of 16
            // pixels and w=240, a plot at column 18 gives 18*16+8-120=176, clamped to 320-240=80.
            // When the board is narrower than the screen, max makes it 0.
            camX = Math.max(0, Math.min(Board.columns * cell - w, m.col * cell + cell / 2 - w / 2));
            camY = Math.max(0, Math.min(Board.rowCount * cell - h, m.row * cell + cell / 2 - h / 2));
        }
        g.setColor(0x6ca447);
        g.fillRect(0, 0, w, h);
        g.translate(-camX, -camY);
        byte[] cells = Board.cells;
        for (int i = 0; cells != null && i < cells.length; i++)
            if (cells[i] != 0) {
                // Cells of value 0 are skipped and show the grass fill. The colour is chosen by
                // value: 37, 42, above 42, 38 to 41, then the rest.
                g.setColor(cells[i] == 37 ? 0x8b5a2b : cells[i] == 42 ? 0xe0b020 : cells[i] > 42 ? 0x806040 : cells[i] > 37 ? 0x4a9a2a : 0xc8b080);
                g.fillRect((i % Board.columns) * cell + 1, (i / Board.columns) * cell + 1, cell - 2, cell - 2);
            }
        for (int i = 0; i < plots.size(); i++) {
            Member m = (Member) plots.elementAt(i);
            int x = m.col * cell, y = m.row * cell;
            if (m.seed != -1) {
                g.setColor(0xf0f0f0);
                // growth is a percentage of the bar width: with cell 16 and growth 50, the bar is
                // 12*50/100=6 pixels.
                g.fillRect(x + 2, y + cell - 4, (cell - 4) * m.growth / 100, 2);
            }
            // Three markers share the plot's top edge, at its left, at x+9 and at its right.
            if (m.needsCare) {
                g.setColor(0x3070ff);
                g.fillArc(x + 2, y + 2, 6, 6, 0, 360);
            }
            if (m.needsCleaning) {
                g.setColor(0x202020);
                g.fillArc(x + 9, y + 2, 6, 6, 0, 360);
            }
            if (m.active) {
                g.setColor(0xffff40);
                g.fillArc(x + cell - 8, y + 2, 6, 6, 0, 360);
            }
            if (i == GameState.selectedPlot % plots.size()) {
                g.setColor(0xffffff);
                g.drawRect(x, y, cell - 1, cell - 1);
            }
        }
        for (int i = 0; i < GameState.slots.size(); i++) {
            Slot s = (Slot) GameState.slots.elementAt(i);
            g.setColor(0xa07840);
            // Each pen is a square two cells wide, centred on its x and y.
            g.drawRect(s.x - cell, s.y - cell, 2 * cell - 1, 2 * cell - 1);
            Product animal = GameState.getProduct(s.kind);
            if (s.occupied && animal != null)
                MainCanvas.font.drawString(g, animal.name, s.x, s.y - MainCanvas.font.height / 2, 2);
            if (s.pendingActions[0] || s.pendingActions[1]) {
                g.setColor(0xe02020);
                MainCanvas.font.drawString(g, (s.pendingActions[0] ? "+" : "") + (s.pendingActions[1] ? "*" : ""), s.x - cell + 2, s.y - cell + 1, 0);
            }
        }
        // Bubbles get their own pass so they lie over every pen, not just the earlier ones.
        for (int i = 0; i < GameState.slots.size(); i++) {
            Bubble b = ((Slot) GameState.slots.elementAt(i)).bubble;
            if (b != null)
                b.paint(g);
        }
        g.translate(camX, camY);
        MainCanvas.font.drawString(g, GameStrings.moneyLabel + GameMidlet.player.getMoney(), 2, 2, 0);
        super.paint(g);
    }
}

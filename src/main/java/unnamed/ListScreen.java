package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * The mailbox: the entries the server sent (-23), each its writer, date and wrapped text. Up and
 * down move through them; Back returns to the screen it was opened from.
 */
public final class ListScreen extends BaseScreen {
    private static ListScreen instance;
    Vector entries = new Vector();
    private BaseScreen returnScreen;
    private String title = "";
    /**
     * Index of the selected entry. Painting starts there, so the selected entry is always at the
     * top.
     */
    private int selected;

    public static ListScreen getInstance() {
        if (instance == null)
            instance = new ListScreen();
        return instance;
    }

    private ListScreen() {
        // Every id reaches handleAction as Back, so id 0 needs no check.
        leftCommand = new MenuItem(GameStrings.labelBack, 0);
    }

    /** Asks the server for a page of a box; the entries show under the title when they come. */
    public void requestPage(String title, Entry page) {
        this.title = title;
        DataOutputStream out = Network.getInstance().startRequest(Network.MAILBOX);
        try {
            // Packet: byte box, short start, short count.
            out.writeByte(page.box);
            out.writeShort(page.start);
            out.writeShort(page.count);
        } catch (IOException e) {
        }
        // Sent even when a write above failed.
        Network.getInstance().send();
        MainCanvas.showWaiting();
    }

    public void setEntries(Vector entries) {
        this.entries = entries;
        // Every new list starts at its first entry.
        selected = 0;
    }

    /** Shows the list; Back leads to the screen given. */
    public void setReturnScreen(BaseScreen screen) {
        // Skipping this screen itself keeps Back from leading back to the list.
        if (screen != this)
            returnScreen = screen;
        onEnter();
    }

    public void handleAction(int id, int arg) {
        if (returnScreen != null)
            returnScreen.onEnter();
        else
            Game.getInstance().onEnter();
    }

    public void handleInput() {
        // Indexes are keypad digits: 2 is up and 8 is down. When both are held, only up counts.
        if (MainCanvas.keyStates[2] && selected > 0)
            selected--;
        else if (MainCanvas.keyStates[8] && selected < entries.size() - 1)
            selected++;
        super.handleInput();
    }

    public void paint(Graphics g) {
        TextRenderer f = MainCanvas.font;
        MainCanvas.painter.drawBox(g, 2, 2, MainCanvas.width - 4, MainCanvas.bottom - 4, 0);
        f.drawString(g, title, MainCanvas.centerX, 4, 2);
        int y = 6 + f.height;
        if (entries.size() == 0)
            f.drawString(g, GameStrings.emptyListText, MainCanvas.centerX, y, 2);
        // Stops once a full line no longer fits above the bottom.
        for (int i = selected; i < entries.size() && y < MainCanvas.bottom - f.height; i++) {
            Entry e = (Entry) entries.elementAt(i);
            if (i == selected) {
                g.setColor(0xffc060);
                g.fillRect(4, y, MainCanvas.width - 8, f.height);
            }
            f.drawString(g, e.name + " (" + e.date + ")", 6, y, 0);
            y += f.height;
            // Text starts 10 px in and wraps to leave 6 px on the right.
            String[] lines = f.wrap(e.text, MainCanvas.width - 16);
            for (int j = 0; j < lines.length && y < MainCanvas.bottom - f.height; j++, y += f.height)
                f.drawString(g, lines[j], 10, y, 0);
        }
        super.paint(g);
    }
}

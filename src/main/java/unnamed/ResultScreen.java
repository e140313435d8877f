package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * The result of a round at the card table, shown over the table until its OK: one line per
 * player with the money won or lost. OK goes to the table screen as id 50.
 */
public final class ResultScreen extends BaseScreen {
    public static ResultScreen instance;
    private String title;
    private Vector lines;

    public ResultScreen(String title, Vector lines) {
        this.title = title;
        this.lines = lines;
        rightCommand = new MenuItem(GameStrings.labelOk, 50);
    }

    /** Shows the result over the table screen. */
    public void show() {
        instance = this;
        // mainScreen stays the table, so OK can still reach it.
        MainCanvas.currentScreen = this;
    }

    public void handleAction(int id, int arg) {
        // Cleared before the table handles id 50, so the table sees no result up.
        instance = null;
        MainCanvas.mainScreen.onCommand(id, arg);
    }

    public void paint(Graphics g) {
        // Only the background; the result box is drawn by paintResult.
        MainCanvas.drawBackground(g);
        super.paint(g);
    }

    public void paintResult(Graphics g) {
        int h = MainCanvas.font.height + 2;
        // Centres the title and lines together; e.g. 3 lines, h 14: top = centerY - 28.
        int top = MainCanvas.centerY - (lines.size() + 1) * h / 2;
        MainCanvas.painter.drawBox(g, 8, top - 4, MainCanvas.width - 16, (lines.size() + 1) * h + 8, 0);
        MainCanvas.font.drawString(g, title, MainCanvas.centerX, top, 2);
        for (int i = 0; i < lines.size(); i++)
            MainCanvas.font.drawString(g, (String) lines.elementAt(i), MainCanvas.centerX, top + (i + 1) * h, 2);
    }
}

package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas2;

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
        GameCanvas2.currentScreen = this;
    }

    public void handleAction(int id, int arg) {
        instance = null;
        GameCanvas2.mainScreen.onCommand(id, arg);
    }

    public void paint(Graphics g) {
        GameCanvas2.drawBackground(g);
        super.paint(g);
    }

    public void paintResult(Graphics g) {
        int h = GameCanvas2.font.height + 2;
        int top = GameCanvas2.centerY - (lines.size() + 1) * h / 2;
        GameCanvas2.painter.drawBox(g, 8, top - 4, GameCanvas2.width - 16, (lines.size() + 1) * h + 8, 0);
        GameCanvas2.font.drawString(g, title, GameCanvas2.centerX, top, 2);
        for (int i = 0; i < lines.size(); i++)
            GameCanvas2.font.drawString(g, (String) lines.elementAt(i), GameCanvas2.centerX, top + (i + 1) * h, 2);
    }
}

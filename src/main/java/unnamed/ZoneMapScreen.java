package unnamed;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

/**
 * The zone map: the eight places of GameStrings.statusLabels, each in its cell, with the cursor on
 * PlayerState's mode. The arrows move the cursor (CycleModeAction), fire goes to the place under it
 * (SetModeAction), the right soft key goes back to the area screen.
 */
final class ZoneMapScreen extends BaseScreen {
    private final Action cursor = new CycleModeAction();
    /** Each place's cell on the map (column, row), laid out as CycleModeAction's arrows move between them. */
    private static final int[] COLUMN = { 0, 2, 3, 1, 2, 0, 1, 3 }, ROW = { 0, 0, 0, 1, 1, 2, 2, 2 };

    static final Action OPEN = new Action() {
        public void execute() {
            // Each open makes a new screen.
            new ZoneMapScreen().onEnter();
        }
    };

    ZoneMapScreen() {
        centerCommand = new MenuItem(GameStrings.labelSelect, new SetModeAction());
        rightCommand = new MenuItem(GameStrings.labelBack, new Action() {
            public void execute() {
                // Back re-enters the area screen.
                Game.getInstance().onEnter();
            }
        });
    }

    public void handleInput() {
        // The cursor moves before the soft keys are handled.
        cursor.execute();
        super.handleInput();
    }

    public void paint(Graphics g) {
        g.setColor(0xf0e8c8);
        g.fillRect(0, 0, MainCanvas.width, MainCanvas.height);
        TextRenderer f = MainCanvas.font;
        // Four columns in the screen less 4 pixels on each side: a 176-pixel screen gives cells 42
        // wide.
        int w = (MainCanvas.width - 8) / 4, h = 2 * f.height + 4;
        f.drawString(g, GameStrings.zoneMapLabel, MainCanvas.centerX, 2, 2);
        int mode = PlayerState.getInstance().mode;
        for (int i = 0; i < GameStrings.statusLabels.length; i++) {
            // Rows are 6 pixels apart below the title. For example, column 1 starts at x = 4 + 42
            // = 46.
            int x = 4 + COLUMN[i] * w, y = 2 * f.height + ROW[i] * (h + 6);
            g.setColor(i == mode ? 0xffc060 : 0xe0d4a8);
            g.fillRect(x + 1, y, w - 2, h);
            // 2 pixels of margin on each side of the cell.
            String[] lines = f.wrap(GameStrings.statusLabels[i], w - 4);
            for (int l = 0; l < lines.length; l++)
                f.drawString(g, lines[l], x + w / 2, y + 2 + l * f.height, 2);
        }
        super.paint(g);
    }
}

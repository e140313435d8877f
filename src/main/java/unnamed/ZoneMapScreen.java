package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas2;

/**
 * The zone map: the eight places of GameStrings.statusLabels with the cursor on PlayerState's
 * mode. The arrows move the cursor (CycleModeAction), fire goes to the place under it
 * (SetModeAction), the right soft key goes back to the area screen.
 */
final class ZoneMapScreen extends BaseScreen {
    private final Action cursor = new CycleModeAction();

    static final Action OPEN = new Action() {
        public void execute() {
            new ZoneMapScreen().onEnter();
        }
    };

    ZoneMapScreen() {
        centerCommand = new MenuItem(GameStrings.labelSelect, new SetModeAction());
        rightCommand = new MenuItem(GameStrings.labelBack, new Action() {
            public void execute() {
                Game.getInstance().onEnter();
            }
        });
    }

    public void handleInput() {
        cursor.execute();
        super.handleInput();
    }

    public void paint(Graphics g) {
        g.setColor(0xf0e8c8);
        g.fillRect(0, 0, GameCanvas2.width, GameCanvas2.height);
        TextRenderer f = GameCanvas2.font;
        int h = f.height + 2, y = 2;
        f.drawString(g, GameStrings.zoneMapLabel, GameCanvas2.centerX, y, 2);
        int mode = PlayerState.getInstance().mode;
        for (int i = 0; i < GameStrings.statusLabels.length; i++) {
            y += h;
            if (i == mode) {
                g.setColor(0xffc060);
                g.fillRect(4, y - 1, GameCanvas2.width - 8, h);
            }
            f.drawString(g, GameStrings.statusLabels[i], 8, y, 0);
        }
        super.paint(g);
    }
}

package unnamed;

import java.util.Vector;

import main.GameCanvas2;
import main.GameMidlet;

// Menu actions selected by action id.
final class MenuAction implements Action {

    private int action;

    public MenuAction(int var1) {
        this.action = var1;
    }

    public final void execute() {
        switch (action) {
            case 1: {
                Vector var7;
                (var7 = new Vector()).addElement(new MenuItem(GameText.listLabelsN[0], new ReloadTask()));
                var7.addElement(GameCanvas2.backItem);
                // Shows the current state value in brackets after the label.
                var7.addElement(new TextItem(new StringBuffer().append(StringTable.zoneNames[6]).append("(").append(GameState.info.value).append(")").toString()));
                var7.addElement(new MenuItem(StringTable.zoneNames[5], new MenuAction(2)));
                GameCanvas2.menu.show(var7, 1);
                return;
            }

            case 2: {
                GameState.getInstance().reload();
                return;
            }
            case 3: {
                Vector var4;
                (var4 = new Vector()).addElement(new MenuItem(StringTable.zoneNames[1], new MapTravelAction(this, -1)));
                var4.addElement(new MenuItem("Hội đánh cờ", new MenuAction(5)));
                var4.addElement(new MenuItem(GameText.menuItemNames[5], new ToggleAction(false)));
                var4.addElement(new MenuItem(GameText.listLabelsQ[9], new MenuAction(4)));
                var4.addElement(new MenuItem(StringTable.zoneNames[7], new MenuAction(8)));
                var4.addElement(new MenuItem(StringTable.zoneNames[2], new MenuAction(6)));
                GameCanvas2.menu.show(var4, 2);
                return;
            }

            case 4: {
                GameMidlet.instance.focus = GameMidlet.player.focus;
                return;
            }

            case 5: {
                GameCanvas2.closeMenu();
                // The mode and page are set before request 4 is sent.
                Game.mode = 1;
                Game.page = 0;
                Network.getInstance().send(4, (byte) Game.mode, Game.page, (byte) -1);
                return;
            }

            case 6: {
                Navigator.getInstance().goTo(26, -1);
                return;
            }

            case 7: {
                GameStrings.reloadAll();
                ItemFactory.resetCache();
                return;
            }

            case 8: {
                Navigator.getInstance().goTo(Game.lastTarget);
                return;
            }

            // Id 9 does nothing.
            case 9: {
                return;
            }

        }
    }
}

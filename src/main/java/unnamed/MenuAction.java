/*
 * Runs one of several menu operations chosen by the number given at construction. Some of them
 * build menus whose entries hold further MenuAction instances, so the same class serves both a
 * menu and the step it leads to. Action 9 and any number not listed do nothing.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;
import main.GameMidlet;

// Menu actions selected by action id.
final class MenuAction implements Action {

    private int action;

    public MenuAction(int action) {
        this.action = action;
    }

    public final void execute() {
        switch (action) {
            case 1: {
                Vector items;
                (items = new Vector()).addElement(new MenuItem(GameText.listLabelsN[0], new ReloadTask()));
                items.addElement(MainCanvas.backItem);
                // A text line shows GameState.info.value in parentheses after the label, and the
                // next entry leads to action 2.
                items.addElement(new TextItem(new StringBuffer().append(StringTable.zoneNames[6]).append("(").append(GameState.info.value).append(")").toString()));
                items.addElement(new MenuItem(StringTable.zoneNames[5], new MenuAction(2)));
                MainCanvas.menu.show(items, 1);
                return;
            }

            case 2: {
                GameState.getInstance().showKitchen();
                return;
            }
            case 3: {
                Vector items;
                (items = new Vector()).addElement(new MenuItem(StringTable.zoneNames[1], new MapTravelAction(this, -1)));
                items.addElement(new MenuItem("Hội đánh cờ", new MenuAction(5)));
                items.addElement(new MenuItem(GameText.menuItemNames[5], new ToggleAction(false)));
                items.addElement(new MenuItem(GameText.listLabelsQ[9], new MenuAction(4)));
                items.addElement(new MenuItem(StringTable.zoneNames[7], new MenuAction(8)));
                items.addElement(new MenuItem(StringTable.zoneNames[2], new MenuAction(6)));
                MainCanvas.menu.show(items, 2);
                return;
            }

            case 4: {
                // Copies the player's focus into the midlet's focus.
                GameMidlet.instance.focus = GameMidlet.player.focus;
                return;
            }

            case 5: {
                MainCanvas.closeMenu();
                // Mode and page are set first so the request sends the same values that Game now
                // holds.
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
                // Reloads every game string, then resets the item cache.
                ItemFactory.resetCache();
                return;
            }

            case 8: {
                // Navigates to the target stored in Game.lastTarget.
                Navigator.getInstance().goTo(Game.lastTarget);
                return;
            }

            case 9: {
                return;
            }

        }
    }
}

package unnamed;

import java.util.Vector;

final class khutrong implements Action {
    /**
     * Two-entry menu, shown through Console instead of GameCanvas2.
     */
    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Khu I", (Action) new TravelAction()));
        items.addElement(new MenuItem("Khu II", (Action) new GameCommand0Action()));
        main.GameCanvas2.showMenu(null, items);
    }
}

package unnamed;

import java.util.Vector;

final class khutrong implements Action {
    /**
     * Two-entry menu, shown through Console instead of MainCanvas.
     */
    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Khu I", new ResetAction()));
        items.addElement(new MenuItem("Khu II", new EnterZoneTwoAction()));
        main.MainCanvas.showMenu(null, items);
    }
}

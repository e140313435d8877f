/*
 * Shows the Auto Kedip menu with one toggle entry, which starts AutoKedipTask when it is not
 * running and stops it otherwise, followed by the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoKedipMenu implements Action {
    public final void execute() {
        Vector items = new Vector();
        if (!AutoKedipTask.running) {
            items.addElement(new MenuItem("Bật", new AutoKedipTask(true)));
        } else {
            items.addElement(new MenuItem("Tắt", new AutoKedipTask(false)));
        }
        items.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Auto Kedip", items);
    }
}

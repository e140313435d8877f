/*
 * Shows the Auto Khawatir menu with one toggle entry, which starts AutoKhawatirTask when it is not
 * running and stops it otherwise, followed by the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoKhawatirMenu implements Action {
    public final void execute() {
        Vector items = new Vector();
        if (!AutoKhawatirTask.running) {
            items.addElement(new MenuItem("Bật", new AutoKhawatirTask(true)));
        } else {
            items.addElement(new MenuItem("Tắt", new AutoKhawatirTask(false)));
        }
        items.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Auto Khawatir", items);
    }
}

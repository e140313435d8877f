/*
 * Shows the Auto Kaget menu with one toggle entry, which starts AutoKagetTask when it is not
 * running and stops it otherwise, followed by the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoKagetMenu implements Action {
    public final void execute() {
        Vector items = new Vector();
        if (!AutoKagetTask.running) {
            items.addElement(new MenuItem("Bật", new AutoKagetTask(true)));
        } else {
            items.addElement(new MenuItem("Tắt", new AutoKagetTask(false)));
        }
        items.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Auto Kaget", items);
    }
}

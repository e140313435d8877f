/*
 * Builds a menu with one switch entry and the shared back entry: the entry starts the repeating
 * task when stopped, or stops it while running.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoLaughMenu implements Action {

    public final void execute() {
        Vector items = new Vector();
        if (!AutoLaughTask.running)
            items.addElement(new MenuItem("Bật", new AutoLaughTask(true)));
        else
            items.addElement(new MenuItem("Tắt", new AutoLaughTask(false)));
        items.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Auto Ketawa", items);
    }

}

/*
 * Builds a menu with one switch entry and the shared back entry: the entry starts the repeating
 * task when it is stopped, or stops it while running.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoBlindOneMenu implements Action {
    
    public final void execute() {                        
        Vector items = new Vector();
        if (!AutoBlindOneTask.running) items.addElement(new MenuItem("Bật", new AutoBlindOneTask(true)));
        else items.addElement(new MenuItem("Tắt", new AutoBlindOneTask(false)));
        items.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Mất mắt I", items);
    }

}

/*
 * Builds a menu whose first item starts AutoSitTask when idle or stops it while running, followed
 * by the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoSitMenu implements Step
{
    public final void execute() {
        final Vector options = new Vector();
        // The check happens once, so the menu does not update if the loop changes state later.
        if (!AutoSitTask.running) {
            options.addElement(new MenuItem("B\u1eadt", new AutoSitTask(true)));
        }
        else {
            options.addElement(new MenuItem("T\u1eaft", new AutoSitTask(false)));
        }
        options.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Auto ng\u1ed3i III", options);
    }
}

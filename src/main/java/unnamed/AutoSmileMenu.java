/*
 * Builds a menu whose first item starts or stops AutoSmileTask, based on its running flag, and
 * ends with the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoSmileMenu implements Step
{
    public final void execute() {
        final Vector options = new Vector();
        // The flag is read once, when the list is built.
        if (!AutoSmileTask.running) {
            options.addElement(new MenuItem("B\u1eadt", new AutoSmileTask(true)));
        }
        else {
            options.addElement(new MenuItem("T\u1eaft", new AutoSmileTask(false)));
        }
        options.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Auto Senyum", options);
    }
}

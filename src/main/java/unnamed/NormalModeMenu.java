/*
 * Builds a menu whose first item starts or stops NormalModeTask, chosen by its running flag,
 * followed by the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class NormalModeMenu implements Step
{
    public final void execute() {
        final Vector options = new Vector();
        // The flag is read once, so the menu reflects the state at build time only.
        if (!NormalModeTask.running) {
            options.addElement(new MenuItem("B\u1eadt", new NormalModeTask(true)));
        }
        else {
            options.addElement(new MenuItem("T\u1eaft", new NormalModeTask(false)));
        }
        options.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("B\u00ecnh th\u01b0\u1eddng", options);
    }
}

/*
 * Builds a menu whose first item toggles AutoToggleTask9, starting it when idle and stopping it
 * when running, with the shared back item last.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoSitFiveMenu implements Step
{
    public final void execute() {
        final Vector options = new Vector();
        // The running flag is sampled once, when the menu is built.
        if (!AutoToggleTask9.running) {
            options.addElement(new MenuItem("B\u1eadt", new AutoToggleTask9(true)));
        }
        else {
            options.addElement(new MenuItem("T\u1eaft", new AutoToggleTask9(false)));
        }
        options.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("B\u1eadt t\u1eaft auto", options);
    }
}

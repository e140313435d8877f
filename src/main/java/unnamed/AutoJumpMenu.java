/*
 * Builds a menu whose first item starts or stops the AutoToggleTask10 loop, depending on whether
 * it runs now, followed by the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoJumpMenu implements Step
{
    public final void execute() {
        final Vector options = new Vector();
        // The flag is read once, so the offered item reflects the state when the menu opened.
        if (!AutoToggleTask10.running) {
            options.addElement(new MenuItem("B\u1eadt", new AutoToggleTask10(true)));
        }
        else {
            options.addElement(new MenuItem("T\u1eaft", new AutoToggleTask10(false)));
        }
        options.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("B\u1eadt t\u1eaft auto", options);
    }
}

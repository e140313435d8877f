/*
 * Builds a menu that either offers two ways to start AutoKissTask or, while it runs, one item that
 * stops it, followed by the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoKissMenu implements Step
{
    public final void execute() {
        final Vector menu = new Vector();
        if (!AutoKissTask.running) {
            // The second constructor argument alone separates these items: false keeps one target,
            // true advances the board selection each period.
            menu.addElement(new MenuItem("Kiss One Person", new AutoKissTask(true, false)));
            menu.addElement(new MenuItem("Kiss All", new AutoKissTask(true, true)));
        }
        else {
            menu.addElement(new MenuItem("D\u1eebng", new AutoKissTask(false, false)));
        }
        menu.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Auto Kiss", menu);
    }
}

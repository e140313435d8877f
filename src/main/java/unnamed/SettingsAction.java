/*
 * Opens a menu titled autoKissLabels[3] with one toggle entry, a PollingTask(true) labelled [0]
 * while PollingTask.running is false, else a PollingTask(false) labelled [1], followed by the back
 * item.
 */
package unnamed;

import java.util.Vector;
import main.MainCanvas;

final class SettingsAction implements Step
{
    public final void execute() {
        final Vector vector = new Vector();
        if (!PollingTask.running) {
            vector.addElement(new MenuItem(GameText.autoKissLabels[0], new PollingTask(true)));
        }
        else {
            vector.addElement(new MenuItem(GameText.autoKissLabels[1], new PollingTask(false)));
        }
        vector.addElement(MainCanvas.backItem);
        MainCanvas.showMenu(GameText.autoKissLabels[3], vector);
    }
}

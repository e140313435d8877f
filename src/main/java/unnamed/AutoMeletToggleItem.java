/*
 * Builds a menu whose first entry starts or stops the background repeater, chosen from its current
 * running flag, followed by the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

// Menu to switch the repeating background loop on or off.
final class AutoMeletToggleItem implements Action {

    public final void execute() {
        Vector var1 = new Vector();
        // Only the switch that changes the current state is offered, and each entry carries a new
        // AutoRepeater.
        if (!AutoRepeater.running) {
            var1.addElement(new MenuItem("Bật", new AutoRepeater(true)));
        } else {
            var1.addElement(new MenuItem("Tắt", new AutoRepeater(false)));
        }

        var1.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Auto Melet", var1);
    }
}

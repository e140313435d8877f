/*
 * Builds a menu whose first item starts or stops ChatTask2, chosen by its running flag, followed
 * by the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class ChatMenu2 implements Step
{
    public final void execute() {
        final Vector options = new Vector();
        // Only one of the two items is added, based on the flag as it reads right now.
        if (!ChatTask2.running) {
            options.addElement(new MenuItem("Aktifkan", new ChatTask2(true)));
        }
        else {
            options.addElement(new MenuItem("Hentikan", new ChatTask2(false)));
        }
        options.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Chat II", options);
    }
}

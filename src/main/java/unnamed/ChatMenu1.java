/*
 * Builds a menu that starts ChatTask1 when it is idle or stops it while it runs, then adds the
 * shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class ChatMenu1 implements Step
{
    public final void execute() {
        final Vector options = new Vector();
        // Read once at build time, so the menu does not track later changes.
        if (!ChatTask1.running) {
            options.addElement(new MenuItem("Aktifkan", new ChatTask1(true)));
        }
        else {
            options.addElement(new MenuItem("Hentikan", new ChatTask1(false)));
        }
        options.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Chat I", options);
    }
}

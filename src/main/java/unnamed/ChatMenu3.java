/*
 * Builds a menu whose first item starts ChatTask3 when idle or stops it while running, then
 * appends the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class ChatMenu3 implements Step
{
    public final void execute() {
        final Vector options = new Vector();
        // The running flag is sampled once, when this list is built.
        if (!ChatTask3.running) {
            options.addElement(new MenuItem("Aktifkan", new ChatTask3(true)));
        }
        else {
            options.addElement(new MenuItem("Hentikan", new ChatTask3(false)));
        }
        options.addElement(MainCanvas.backItem);
        MainCanvas.showMenu("Chat III", options);
    }
}

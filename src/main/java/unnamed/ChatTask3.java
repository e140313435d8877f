/*
 * Sends lines from a static list through Navigator.sendChat in turn, about every 620 ms, on a
 * background thread until the shared running flag goes false. The list can be swapped through
 * setLines while the loop runs. execute decides between start and stop from the constructor
 * argument and shows a message on start, and run shows one when it leaves.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class ChatTask3 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    /**
     * Static, so every instance and setLines share one list.
     */
    private static Vector lines;
    private int index;
    private boolean enabled;
    
    static {
        ChatTask3.running = false;
        ChatTask3.lines = LineSplitter.splitLines("~ MASTER4E ~\n@@@@@@@@@@@@");
    }
    
    public ChatTask3(final boolean enabled) {
        this.index = 0;
        this.enabled = enabled;
    }
    
    /**
     * A null string keeps the existing list in place.
     */
    public static void setLines(final String s) {
        if (s != null) {
            ChatTask3.lines = LineSplitter.splitLines(s);
        }
    }
    
    public final void execute() {
        if (!this.enabled) {
            ChatTask3.running = false;
            return;
        }
        if (ChatTask3.running) {
            return;
        }
        ChatTask3.running = true;
        (loop = new Thread(this)).start();
        MainCanvas.showMessage("Diaktifkan");
    }
    
    @Override
    public final void run() {
        while (ChatTask3.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(620L);
            }
            catch (InterruptedException ex) {}
            // Index modulo the size keeps the read valid if the list was replaced with fewer
            // lines, for example index 4 with two lines reads element 0.
            Navigator.getInstance().sendChat((String)ChatTask3.lines.elementAt(this.index % ChatTask3.lines.size()));
            // The index counts per instance, so a new start begins at the first line.
            if (++this.index >= ChatTask3.lines.size()) {
                this.index = 0;
            }
        }
        MainCanvas.showMessage("Dihentikan");
    }
}

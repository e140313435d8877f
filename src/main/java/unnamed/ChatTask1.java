/*
 * Sends one line from a static list through Navigator.sendChat about every 620 ms on a background
 * thread, cycling back to the first line after the last. setLines can swap the list while the loop
 * runs, and each pass reads whatever list is current. execute starts or stops the loop according
 * to its constructor argument, and messages appear on start and when run ends.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class ChatTask1 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    /**
     * Shared by all instances and replaced as a whole by setLines rather than edited in place.
     */
    private static Vector lines;
    private int index;
    private boolean enabled;
    
    static {
        ChatTask1.running = false;
        ChatTask1.lines = LineSplitter.splitLines("MASTER4E\n@@@@@@@@@@@\nM\nMA\nMAS\nMAST\nMASTE\nMASTER\nMASTER4\nMASTER4E\n@@@@@@@@@@@\nMASTER4E\nMASTER4\nMASTER\nMASTE\nMAST\nMAS\nMA\nM\n@@@@@@@@@@\nM\nMA\nMAS\nMASTE\nMASTER\nMASTER4\nMASTER4E\n");
    }
    
    public ChatTask1(final boolean enabled) {
        this.index = 0;
        this.enabled = enabled;
    }
    
    /**
     * A null argument leaves the current list unchanged.
     */
    public static void setLines(final String s) {
        if (s != null) {
            ChatTask1.lines = LineSplitter.splitLines(s);
        }
    }
    
    public final void execute() {
        if (!this.enabled) {
            ChatTask1.running = false;
            return;
        }
        if (ChatTask1.running) {
            return;
        }
        ChatTask1.running = true;
        (loop = new Thread(this)).start();
        MainCanvas.showMessage("Diaktifkan");
    }
    
    @Override
    public final void run() {
        while (ChatTask1.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(620L);
            }
            catch (InterruptedException ex) {}
            // Taking index modulo the size keeps the read in range if setLines has shortened the
            // list, for example index 5 with three lines reads element 2.
            Navigator.getInstance().sendChat((String)ChatTask1.lines.elementAt(this.index % ChatTask1.lines.size()));
            // Wrapping at the end keeps index below the list size, so it cannot grow without
            // bound.
            if (++this.index >= ChatTask1.lines.size()) {
                this.index = 0;
            }
        }
        MainCanvas.showMessage("Dihentikan");
    }
}

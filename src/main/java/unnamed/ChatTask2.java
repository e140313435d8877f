/*
 * Cycles through a static list of chat lines, sending one through Navigator.sendChat about every
 * 620 ms on its own thread until the shared flag is cleared. setLines may replace the list between
 * passes, and the loop always reads the current one. execute starts or stops the loop, and a
 * message appears at each end.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class ChatTask2 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    /**
     * Set once at class load from the two-line text below, and later only by setLines.
     */
    private static Vector lines;
    private int index;
    private boolean enabled;
    
    static {
        ChatTask2.running = false;
        ChatTask2.lines = LineSplitter.splitLines("~ MASTER4E ~\n@@@@@@@@");
    }
    
    public ChatTask2(final boolean enabled) {
        this.index = 0;
        this.enabled = enabled;
    }
    
    /**
     * Ignores null, so the previous list stays active.
     */
    public static void setLines(final String s) {
        if (s != null) {
            ChatTask2.lines = LineSplitter.splitLines(s);
        }
    }
    
    public final void execute() {
        if (!this.enabled) {
            ChatTask2.running = false;
            return;
        }
        if (ChatTask2.running) {
            return;
        }
        ChatTask2.running = true;
        (loop = new Thread(this)).start();
        MainCanvas.showMessage("Diaktifkan");
    }
    
    @Override
    public final void run() {
        while (ChatTask2.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(620L);
            }
            catch (InterruptedException ex) {}
            // The modulo guards against a list that setLines shrank below index; with two lines,
            // index 3 would read element 1.
            Navigator.getInstance().sendChat((String)ChatTask2.lines.elementAt(this.index % ChatTask2.lines.size()));
            // Resetting after the last line restarts the cycle at the first line on the next pass.
            if (++this.index >= ChatTask2.lines.size()) {
                this.index = 0;
            }
        }
        MainCanvas.showMessage("Dihentikan");
    }
}

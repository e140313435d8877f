/*
 * Sends command 10 through Game.sendCommand about every two seconds from a background thread while
 * the static running flag is set. execute on an instance built with true starts the loop, and on
 * one built with false clears the flag.
 */
package unnamed;

final class AutoToggleTask10 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        AutoToggleTask10.running = false;
    }
    
    public AutoToggleTask10(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask10.running = false;
            return;
        }
        if (AutoToggleTask10.running) {
            return;
        }
        AutoToggleTask10.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // Comparing against loop lets a thread that a newer start replaced stop on its next check.
        while (AutoToggleTask10.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)10);
        }
    }
}

/*
 * Sends command 2 through Game.sendCommand about every two seconds on a background thread while
 * the static running flag stays set. An instance built with true starts the loop and one built
 * with false clears the flag.
 */
package unnamed;

final class AutoSitTask implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        AutoSitTask.running = false;
    }
    
    public AutoSitTask(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoSitTask.running = false;
            return;
        }
        if (AutoSitTask.running) {
            return;
        }
        AutoSitTask.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // The identity check makes an older thread exit once a newer start has replaced loop.
        while (AutoSitTask.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)2);
        }
    }
}

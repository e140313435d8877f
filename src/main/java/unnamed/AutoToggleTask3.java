/*
 * Sends command 3 through Game.sendCommand roughly every two seconds on its own thread until the
 * static flag is cleared. An instance built with true starts the loop, and one built with false
 * stops it.
 */
package unnamed;

final class AutoToggleTask3 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        AutoToggleTask3.running = false;
    }
    
    public AutoToggleTask3(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask3.running = false;
            return;
        }
        if (AutoToggleTask3.running) {
            return;
        }
        AutoToggleTask3.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // The identity test keeps only the most recently started thread looping after a stop and
        // restart.
        while (AutoToggleTask3.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)3);
        }
    }
}

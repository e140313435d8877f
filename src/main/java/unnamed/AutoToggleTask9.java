/*
 * Sends command 9 through Game.sendCommand roughly every two seconds on its own thread while the
 * shared static flag holds. An instance built with true starts the loop, and one built with false
 * clears the flag.
 */
package unnamed;

final class AutoToggleTask9 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        AutoToggleTask9.running = false;
    }
    
    public AutoToggleTask9(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask9.running = false;
            return;
        }
        if (AutoToggleTask9.running) {
            return;
        }
        AutoToggleTask9.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // Only the thread last stored in loop keeps going, and others exit on their next check.
        while (AutoToggleTask9.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)9);
        }
    }
}

/*
 * Calls Game.sendCommand with 6 about every two seconds on a background thread until the shared
 * static flag turns false. The constructor argument decides whether execute starts or stops the
 * loop.
 */
package unnamed;

final class AutoToggleTask6 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        AutoToggleTask6.running = false;
    }
    
    public AutoToggleTask6(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask6.running = false;
            return;
        }
        if (AutoToggleTask6.running) {
            return;
        }
        AutoToggleTask6.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // Stopping takes effect only after the current sleep and one more send.
        while (AutoToggleTask6.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)6);
        }
    }
}

/*
 * Repeats Game.sendCommand with 8 about every two seconds from a background thread until the
 * static flag is cleared. execute starts the loop or stops it, depending on the constructor
 * argument.
 */
package unnamed;

final class AutoToggleTask8 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        AutoToggleTask8.running = false;
    }
    
    public AutoToggleTask8(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask8.running = false;
            return;
        }
        if (AutoToggleTask8.running) {
            return;
        }
        AutoToggleTask8.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // A second start is ignored while the flag stays set, so one thread runs at a time unless
        // a quick stop and restart overlaps.
        while (AutoToggleTask8.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)8);
        }
    }
}

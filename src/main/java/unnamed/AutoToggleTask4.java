/*
 * Repeats Game.sendCommand with 4 about every two seconds on a background thread while the shared
 * static flag stays true. Starting and stopping both go through execute, chosen by the constructor
 * argument.
 */
package unnamed;

final class AutoToggleTask4 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        AutoToggleTask4.running = false;
    }
    
    public AutoToggleTask4(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask4.running = false;
            return;
        }
        if (AutoToggleTask4.running) {
            return;
        }
        AutoToggleTask4.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // An interrupted sleep is ignored, so the command is sent early rather than skipped.
        while (AutoToggleTask4.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)4);
        }
    }
}

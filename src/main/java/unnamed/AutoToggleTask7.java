/*
 * Sends command 7 through Game.sendCommand roughly every two seconds on its own thread while the
 * static running flag is set. Instances built with true start the loop and those built with false
 * stop it.
 */
package unnamed;

final class AutoToggleTask7 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        AutoToggleTask7.running = false;
    }
    
    public AutoToggleTask7(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask7.running = false;
            return;
        }
        if (AutoToggleTask7.running) {
            return;
        }
        AutoToggleTask7.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // The thread identity check lets a newer start retire any older loop.
        while (AutoToggleTask7.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)7);
        }
    }
}

/*
 * Calls Game.performAction(4) about once a second on its own thread while the static running flag
 * is set. An instance built with true starts the loop and one built with false stops it.
 */
package unnamed;

final class NormalModeTask implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        NormalModeTask.running = false;
    }
    
    public NormalModeTask(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            NormalModeTask.running = false;
            return;
        }
        if (NormalModeTask.running) {
            return;
        }
        NormalModeTask.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // Checking thread identity makes an older loop exit once a quick stop and restart has
        // replaced loop.
        while (NormalModeTask.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(1000L);
            }
            catch (InterruptedException ex) {}
            Game.performAction(4);
        }
    }
}

/*
 * Calls Game.performAction(6) about every two seconds on its own thread until the static running
 * flag is cleared. Instances built with true start the loop and those built with false stop it.
 */
package unnamed;

final class AutoSmileTask implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        AutoSmileTask.running = false;
    }
    
    public AutoSmileTask(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoSmileTask.running = false;
            return;
        }
        if (AutoSmileTask.running) {
            return;
        }
        AutoSmileTask.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // A loop whose thread is no longer the stored one exits, so two loops never keep running
        // after a restart.
        while (AutoSmileTask.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.performAction(6);
        }
    }
}

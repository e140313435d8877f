/*
 * Runs a background loop that calls Game.performAction(3) every 500 ms while the shared static
 * running flag stays set. An instance built with false clears the flag. One built with true starts
 * a new thread only if the flag is clear.
 */
package unnamed;

final class AutoBlindOneTask implements Action, Runnable {

    public static volatile boolean running = false;
    private static volatile Thread loop;
    private boolean enabled;

    public AutoBlindOneTask(boolean enabled) {
        this.enabled = enabled;
    }

    public final void execute() {        
        if (!enabled) {            
            running = false;
            return;
        }
        if (running) return;
        running = true;
        (loop = new Thread(this)).start();
    }

    public final void run() {               
        // The thread check ends an older loop once a newer thread has replaced loop. Clearing
        // running during the sleep still lets one last action run.
        for (; running && loop == Thread.currentThread();) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
            }
            Game.performAction(3);
        }      
    }
}

/*
 * Sends command 5 through Game.sendCommand roughly every two seconds from its own thread while the
 * static running flag holds. An instance built with true starts the loop; one built with false
 * ends it.
 */
package unnamed;

final class AutoToggleTask5 implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean enabled;
    
    static {
        AutoToggleTask5.running = false;
    }
    
    public AutoToggleTask5(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask5.running = false;
            return;
        }
        if (AutoToggleTask5.running) {
            return;
        }
        AutoToggleTask5.running = true;
        (loop = new Thread(this)).start();
    }
    
    @Override
    public final void run() {
        // A thread no longer stored in loop leaves the loop, so a restart never leaves two senders
        // running.
        while (AutoToggleTask5.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)5);
        }
    }
}

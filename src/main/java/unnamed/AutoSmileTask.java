package unnamed;

final class AutoSmileTask implements Step, Runnable
{
    public static boolean running;
    private boolean enabled;
    
    static {
        AutoSmileTask.running = false;
    }
    
    public AutoSmileTask(final boolean b) {
        this.enabled = b;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoSmileTask.running = false;
            return;
        }
        if (AutoSmileTask.running) {
            return;
        }
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        AutoSmileTask.running = true;
        while (AutoSmileTask.running) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.performAction(6);
        }
    }
}

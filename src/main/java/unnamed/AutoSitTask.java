package unnamed;

final class AutoSitTask implements Step, Runnable
{
    public static boolean running;
    private boolean enabled;
    
    static {
        AutoSitTask.running = false;
    }
    
    public AutoSitTask(final boolean b) {
        this.enabled = b;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoSitTask.running = false;
            return;
        }
        if (AutoSitTask.running) {
            return;
        }
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        AutoSitTask.running = true;
        while (AutoSitTask.running) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)2);
        }
    }
}

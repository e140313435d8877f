package unnamed;

final class NormalModeTask implements Step, Runnable
{
    public static boolean running;
    private boolean enabled;
    
    static {
        NormalModeTask.running = false;
    }
    
    public NormalModeTask(final boolean b) {
        this.enabled = b;
    }
    
    public final void execute() {
        if (!this.enabled) {
            NormalModeTask.running = false;
            return;
        }
        if (NormalModeTask.running) {
            return;
        }
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        NormalModeTask.running = true;
        while (NormalModeTask.running) {
            try {
                Thread.sleep(1000L);
            }
            catch (InterruptedException ex) {}
            Game.performAction(4);
        }
    }
}

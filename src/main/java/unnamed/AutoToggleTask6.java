package unnamed;

final class AutoToggleTask6 implements Step, Runnable
{
    public static boolean running;
    private boolean enabled;
    
    static {
        AutoToggleTask6.running = false;
    }
    
    public AutoToggleTask6(final boolean b) {
        this.enabled = b;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask6.running = false;
            return;
        }
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        AutoToggleTask6.running = true;
        while (AutoToggleTask6.running) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)6);
        }
    }
}

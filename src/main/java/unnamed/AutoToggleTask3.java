package unnamed;

final class AutoToggleTask3 implements Step, Runnable
{
    public static boolean running;
    private boolean enabled;
    
    static {
        AutoToggleTask3.running = false;
    }
    
    public AutoToggleTask3(final boolean b) {
        this.enabled = b;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask3.running = false;
            return;
        }
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        AutoToggleTask3.running = true;
        while (AutoToggleTask3.running) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)3);
        }
    }
}

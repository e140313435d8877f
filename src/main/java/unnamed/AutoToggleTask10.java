package unnamed;

final class AutoToggleTask10 implements Step, Runnable
{
    public static boolean running;
    private boolean enabled;
    
    static {
        AutoToggleTask10.running = false;
    }
    
    public AutoToggleTask10(final boolean b) {
        this.enabled = b;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask10.running = false;
            return;
        }
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        AutoToggleTask10.running = true;
        while (AutoToggleTask10.running) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)10);
        }
    }
}

package unnamed;

final class AutoToggleTask4 implements Step, Runnable
{
    public static boolean running;
    private boolean enabled;
    
    static {
        AutoToggleTask4.running = false;
    }
    
    public AutoToggleTask4(final boolean b) {
        this.enabled = b;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask4.running = false;
            return;
        }
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        AutoToggleTask4.running = true;
        while (AutoToggleTask4.running) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)4);
        }
    }
}

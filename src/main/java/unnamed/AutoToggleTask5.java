package unnamed;

final class AutoToggleTask5 implements Step, Runnable
{
    public static boolean running;
    private boolean enabled;
    
    static {
        AutoToggleTask5.running = false;
    }
    
    public AutoToggleTask5(final boolean b) {
        this.enabled = b;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoToggleTask5.running = false;
            return;
        }
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        AutoToggleTask5.running = true;
        while (AutoToggleTask5.running) {
            try {
                Thread.sleep(2000L);
            }
            catch (InterruptedException ex) {}
            Game.sendCommand((byte)5);
        }
    }
}

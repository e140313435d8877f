package unnamed;

final class AutoLaughTask implements Action, Runnable {

    public static boolean running = false;
    private boolean enabled;

    public AutoLaughTask(boolean enabled) {
        this.enabled = enabled;
    }

    public final void execute() {                
        if (!enabled) {
            running = false;
            return;
        }
        if (running) return;
        new Thread(this).start();        
    }

    public final void run() {                
        running = true;
        for (; running;) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {                
            }
            Game.performAction(10);             
        }        
    }
}

package unnamed;

// Background loop that sends action 11 every 500 ms while running.
final class AutoRepeater implements Action, Runnable {

    private boolean enabled;
    public static volatile boolean running = false;
    private static volatile Thread loop;


    public AutoRepeater(boolean enabled) {
        this.enabled = enabled;
    }

    // Start or stop the background loop.
    public final void execute() {
        if (!this.enabled) {
            running = false;
        } else {
            // A second start is ignored while a loop is already running.
            if (running) {
                return;
            }

            running = true;
            (loop = new Thread(this)).start();
        }

    }

    // Background loop tick.
    public final void run() {
        // Running is checked only before the sleep, so one more action is sent after stopping. The
        // first action goes out 500 ms after starting.
        while (running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
            }

            Game.performAction(11);
        }

    }
}

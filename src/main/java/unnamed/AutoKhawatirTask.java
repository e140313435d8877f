package unnamed;

final class AutoKhawatirTask implements Action, Runnable {
    public static volatile boolean running = false;
    private static volatile Thread loop;
    private boolean enabled;

    public AutoKhawatirTask(boolean enabled) {
        this.enabled = enabled;
    }

    public final void execute() {
        if (!enabled) {
            running = false;
            return;
        }
        // Another start is ignored while running is set. Stop only clears the flag.
        if (running) return;
        running = true;
        (loop = new Thread(this)).start();
    }

    @Override
    public final void run() {
        // After stop, the loop ends only once the current 500 ms sleep and one more emote 108
        // have passed.
        while (running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
            }
            Game.performAction(108);
        }
    }
}

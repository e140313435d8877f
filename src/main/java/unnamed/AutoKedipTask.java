package unnamed;

final class AutoKedipTask implements Action, Runnable {
    public static volatile boolean running = false;
    private static volatile Thread loop;
    private boolean enabled;

    public AutoKedipTask(boolean enabled) {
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
        // After stop, the loop ends only once the current 2000 ms sleep and one more emote 7
        // have passed.
        while (running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
            }
            Game.performAction(7);
        }
    }
}

package unnamed;

final class AutoKedipTask implements Action, Runnable {
    public static volatile boolean enabled = false;
    private static volatile Thread loop;
    private boolean active;

    public AutoKedipTask(boolean active) {
        this.active = active;
    }

    public final void execute() {
        if (!active) {
            enabled = false;
            return;
        }
        // Another start is ignored while enabled is set. Stop only clears the flag.
        if (enabled) return;
        enabled = true;
        (loop = new Thread(this)).start();
    }

    @Override
    public final void run() {
        // After stop, the loop ends only once the current 2000 ms sleep and one more key 7 press
        // have passed.
        while (enabled && loop == Thread.currentThread()) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                // empty catch block
            }
            Game.performAction(7);
        }
    }
}

package unnamed;

final class AutoKedipTask implements Action, Runnable {
    public static boolean enabled = false;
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
        new Thread(this).start();
    }

    @Override
    public final void run() {
        enabled = true;
        // After stop, the loop ends only once the current 2000 ms sleep and one more key 7 press
        // have passed.
        while (enabled) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                // empty catch block
            }
            Game.performAction(7);
        }
    }
}

/*
 * Runs a background loop that sends action 101 for Game.selectedActor every three seconds,
 * optionally advancing the board selection first. The flag and thread reference are static, so any
 * instance built with true starts the one loop and any built with false stops it.
 */
package unnamed;

import main.MainCanvas;

final class AutoKissTask implements Step, Runnable
{
    public static volatile boolean running;
    private static volatile Thread loop;
    private boolean kissAll;
    private boolean enabled;
    
    static {
        AutoKissTask.running = false;
    }
    
    public AutoKissTask(final boolean enabled, final boolean kissAll) {
        this.enabled = enabled;
        this.kissAll = kissAll;
    }
    
    public final void execute() {
        if (!this.enabled) {
            AutoKissTask.running = false;
            return;
        }
        if (AutoKissTask.running) {
            return;
        }
        AutoKissTask.running = true;
        (loop = new Thread(this)).start();
        MainCanvas.showMessage("\u0110\u00e3 kh\u1edfi \u0111\u1ed9ng Auto Kiss");
    }
    
    @Override
    public final void run() {
        while (AutoKissTask.running && loop == Thread.currentThread()) {
            try {
                Thread.sleep(3000L);
            }
            catch (InterruptedException ex) {}
            if (this.kissAll) {
                Board.selectNext();
            }
            // A stop requested during the sleep still lets this send run once before the loop
            // condition is checked again.
            Navigator.getInstance().sendAction(Game.selectedActor.id, 101);
        }
        MainCanvas.showMessage("D\u1eebng Auto Kiss");
    }
}

/*
 * Repeats Game.performAction(2) every 1.5 s on its own thread; an enabled execute starts the
 * thread once, and a disabled one clears the static running flag that the menu reads.
 */
package unnamed;

final class AutoBlindTwoTask implements Action, Runnable {
   public static volatile boolean running = false;
   private static volatile Thread loop;
   private boolean enabled;

   public AutoBlindTwoTask(boolean enabled) {
      this.enabled = enabled;
   }

   public final void execute() {
      if (!this.enabled) {
         running = false;
      } else if (!running) {
         running = true;
         (loop = new Thread(this)).start();
      }
   }

   public final void run() {
      // Checking loop ends any older thread that a newer start has replaced, so two loops never
      // keep firing together.
      for(; running && loop == Thread.currentThread(); Game.performAction(2)) {
         try {
            Thread.sleep(1500L);
         } catch (InterruptedException e) {
         }
      }

   }
}

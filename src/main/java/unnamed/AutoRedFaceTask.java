/*
 * Calls Game.performAction(12) every 500 ms on a background thread; an enabled execute starts it
 * unless running is already set, and a disabled one clears running.
 */
package unnamed;

final class AutoRedFaceTask implements Action, Runnable {
   public static volatile boolean running = false;
   private static volatile Thread loop;
   private boolean enabled;

   public AutoRedFaceTask(boolean enabled) {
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
      // The thread ends only when running is cleared or a newer start has replaced loop; an
      // interrupted sleep is ignored.
      for(; running && loop == Thread.currentThread(); Game.performAction(12)) {
         try {
            Thread.sleep(500L);
         } catch (InterruptedException e) {
         }
      }

   }
}

package unnamed;

/**
 * Repeats the blue-eyes emote every 500 ms while running. Its code is not in the project: 1 is
 * the one free code below the other eye emotes (3 "Mất mắt", 2 "Mất mắt II").
 */
final class AutoBlueEyesTask implements Action, Runnable {
   public static volatile boolean running = false;
   private static volatile Thread loop;
   private boolean enabled;

   public AutoBlueEyesTask(boolean enabled) {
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
      // The order is check, sleep, then action 1, so a stop during the sleep still lets one more
      // action out.
      for(; running && loop == Thread.currentThread(); Game.performAction(1)) {
         try {
            Thread.sleep(500L);
         } catch (InterruptedException e) {
         }
      }

   }
}

package unnamed;

/**
 * Repeats the blue-eyes emote every 500 ms while running. Its code is not in the project: 1 is
 * the one free code below the other eye emotes (3 "Mất mắt", 2 "Mất mắt II").
 */
final class AutoBlueEyesTask implements Action, Runnable {
   public static boolean running = false;
   private boolean enabled;

   public AutoBlueEyesTask(boolean enabled) {
      this.enabled = enabled;
   }

   public final void execute() {
      if (!this.enabled) {
         running = false;
      } else if (!running) {
         (new Thread(this)).start();
      }
   }

   public final void run() {
      for(running = true; running; Game.performAction(1)) {
         try {
            Thread.sleep(500L);
         } catch (InterruptedException e) {
         }
      }

   }
}

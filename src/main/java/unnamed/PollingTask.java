/*
 * Repeats one network action against Game.selectedActor every 4000 ms on a background thread.
 * execute with enabled starts a loop only if none is running; otherwise it clears the shared
 * running flag, and the loop exits after its current sleep. The loop also stops once the player
 * and the selected actor share a groupId.
 */
package unnamed;

import main.MainCanvas;
import main.GameMidlet;

final class PollingTask implements Action, Runnable {
   public static volatile boolean running = false;
   private static volatile Thread loop;
   private boolean enabled;

   public PollingTask(boolean enabled) {
      this.enabled = enabled;
   }

   public final void execute() {
      if (!this.enabled) {
         running = false;
      } else if (!running) {
         running = true;
         (loop = new Thread(this)).start();
         MainCanvas.showMessage(GameText.autoKissStatusMsgs[0]);
      }
   }

   public final void run() {
      // Only the most recently started thread keeps looping.
      while(running && loop == Thread.currentThread()) {
         if (GameMidlet.player.groupId == Game.selectedActor.groupId) {
            this.enabled = false;
            running = false;
            MainCanvas.showMessage(GameText.autoKissStatusMsgs[1]);
            return;
         }

         Navigator.getInstance().sendAction(Game.selectedActor.id, 101);
         Sleeper.sleep(4000);
      }

      MainCanvas.showMessage(GameText.autoKissStatusMsgs[1]);
   }
}

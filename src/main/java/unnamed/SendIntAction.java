/*
 * Sends choice 1 with the stored slot through Navigator, then shows the waiting indicator.
 */
package unnamed;

import main.MainCanvas;

final class SendIntAction implements Action {
   private final int slot;

   SendIntAction(int slot) {
      this.slot = slot;
   }

   public final void execute() {
      Navigator.getInstance().sendChoice(1, this.slot);
      MainCanvas.showWaiting();
   }
}

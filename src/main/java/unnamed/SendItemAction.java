/*
 * Sends the stored profile item's id through Navigator, then shows the waiting indicator.
 */
package unnamed;

import main.MainCanvas;

final class SendItemAction implements Action {
   private final ProfileData item;

   SendItemAction(ProfileData item) {
      this.item = item;
   }

   public final void execute() {
      Navigator.getInstance().sendItem(this.item.id);
      MainCanvas.showWaiting();
   }
}

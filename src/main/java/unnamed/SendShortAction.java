/*
 * Shows a dialog message titled with the second shop menu name, whose action sets the delay for
 * the stored item id.
 */
package unnamed;

import main.MainCanvas;

final class SendShortAction implements Action {
   private final short itemId;

   SendShortAction(short itemId) {
      this.itemId = itemId;
   }

   public final void execute() {
      MainCanvas.dialog.showMessageWithAction(StringTable.shopMenuNames[1], new ConfirmDelaySetting(this.itemId), 1);
   }
}

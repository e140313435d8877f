package unnamed;

import main.GameCanvas2;

final class SendShortAction implements Action {
   private final short itemId;

   SendShortAction(short itemId) {
      this.itemId = itemId;
   }

   /**
    * This asks for input first and passes itemId on to ConfirmDelaySetting.
    */
   public final void perform() {
      GameCanvas2.inputDialog.open(StringTable.shopMenuNames[1], new ConfirmDelaySetting(this.itemId), 1);
   }
}

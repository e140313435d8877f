package unnamed;

import main.GameCanvas2;

final class SendShortAction implements Action {
   private final short itemId;

   SendShortAction(short itemId) {
      this.itemId = itemId;
   }

   /**
    * This asks for input first and passes itemId on to ConfirmChargeSetting.
    */
   public final void execute() {
      GameCanvas2.dialog.showMessageWithAction(StringTable.shopMenuNames[1], new ConfirmChargeSetting(this.itemId), 1);
   }
}

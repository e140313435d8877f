package unnamed;

import main.GameCanvas2;

final class SpinPromptAction implements Action {
   private final short itemId;

   SpinPromptAction(short itemId) {
      this.itemId = itemId;
   }

   /**
    * This asks for input first and passes itemId on to ConfirmChargeSetting.
    */
   public final void execute() {
      GameCanvas2.dialog.showMessageWithAction(StringTable.shopMenuNames[1], new ConfirmChargeSetting(this.itemId), 1);
   }
}

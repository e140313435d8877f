package unnamed;

import main.GameCanvas2;

final class SpinPromptAction implements Action {
   private final short itemId;

   SpinPromptAction(short itemId) {
      this.itemId = itemId;
   }

   /**
    * This asks for input first and passes itemId on to ConfirmDelaySetting.
    */
   public final void execute() {
      GameCanvas2.dialog.showMessageWithAction(StringTable.shopMenuNames[1], new ConfirmDelaySetting(this.itemId), 1);
   }
}

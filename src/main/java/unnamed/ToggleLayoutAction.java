/*
 * Switches which pair of GameText.mapKey strings fills MapUnit's two key letter fields, flips
 * toggled, and shows a message built from layoutMessages 4, a state word and 5.
 */
package unnamed;

import main.MainCanvas;

final class ToggleLayoutAction implements Action {
   public static boolean toggled = false;

   public final void execute() {
      // The pair is chosen from the old flag, so after the flip, toggled true means entries 2 and
      // 1 are in use, and false means 0 and 3.
      if (toggled) {
         MapUnit.keyLetters = GameText.mapKey[0];
         MapUnit.otherKeyLetters = GameText.mapKey[3];
      } else {
         MapUnit.keyLetters = GameText.mapKey[2];
         MapUnit.otherKeyLetters = GameText.mapKey[1];
      }

      toggled = !toggled;
      String state;
      if (toggled) {
         state = GameText.layoutMessages[2];
      } else {
         state = GameText.layoutMessages[3];
      }

      MainCanvas.showMessage(GameText.layoutMessages[4] + state + GameText.layoutMessages[5]);
   }
}

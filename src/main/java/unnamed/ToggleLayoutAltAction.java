/*
 * Switches which pair of GameText.mapKey strings fills MapUnit's two key letter fields, flips its
 * own toggled flag, and shows a message built from layoutMessages 4, a state word and 5.
 */
package unnamed;

import main.MainCanvas;

final class ToggleLayoutAltAction implements Action {
   public static boolean toggled = false;

   public final void execute() {
      if (toggled) {
         MapUnit.keyLetters = GameText.mapKey[0];
         MapUnit.otherKeyLetters = GameText.mapKey[3];
      } else {
         MapUnit.keyLetters = GameText.mapKey[2];
         MapUnit.otherKeyLetters = GameText.mapKey[1];
      }

      toggled = !toggled;
      String state;
      // Here the state word is entry 3 when toggled and entry 2 when not; the pair above still
      // follows the flag's old value.
      if (toggled) {
         state = GameText.layoutMessages[3];
      } else {
         state = GameText.layoutMessages[2];
      }

      MainCanvas.showMessage(GameText.layoutMessages[4] + state + GameText.layoutMessages[5]);
   }
}

/*
 * Shows the "Mất mắt II" menu: one item whose task starts the loop when AutoBlindTwoTask.running
 * is false or stops it when true, then the shared back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoBlindTwoMenu implements Action {
   public final void execute() {
      Vector items = new Vector();
      if (!AutoBlindTwoTask.running) {
         items.addElement(new MenuItem("Bật", new AutoBlindTwoTask(true)));
      } else {
         items.addElement(new MenuItem("Tắt", new AutoBlindTwoTask(false)));
      }

      items.addElement(MainCanvas.backItem);
      MainCanvas.showMenu("Mất mắt II", items);
   }
}

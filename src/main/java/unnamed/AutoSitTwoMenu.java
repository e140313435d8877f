/*
 * Shows the "Auto ngồi II" menu with a start or stop item for AutoSitTwoTask, chosen by its
 * running flag, and the back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoSitTwoMenu implements Action {
   public final void execute() {
      Vector items = new Vector();
      if (!AutoSitTwoTask.running) {
         items.addElement(new MenuItem("Bật", new AutoSitTwoTask(true)));
      } else {
         items.addElement(new MenuItem("Tắt", new AutoSitTwoTask(false)));
      }

      items.addElement(MainCanvas.backItem);
      MainCanvas.showMenu("Auto ngồi II", items);
   }
}

/*
 * Shows the "Auto ngồi I" menu: an item that starts AutoSitOneTask when idle or stops it when
 * running, followed by the back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoSitOneMenu implements Action {
   public final void execute() {
      Vector items = new Vector();
      if (!AutoSitOneTask.running) {
         items.addElement(new MenuItem("Bật", new AutoSitOneTask(true)));
      } else {
         items.addElement(new MenuItem("Tắt", new AutoSitOneTask(false)));
      }

      items.addElement(MainCanvas.backItem);
      MainCanvas.showMenu("Auto ngồi I", items);
   }
}

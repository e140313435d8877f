/*
 * Shows the "Auto quỳ" menu: a start or stop item for AutoKneelTask, picked from its running flag,
 * and then the back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoKneelMenu implements Action {
   public final void execute() {
      Vector items = new Vector();
      if (!AutoKneelTask.running) {
         items.addElement(new MenuItem("Bật", new AutoKneelTask(true)));
      } else {
         items.addElement(new MenuItem("Tắt", new AutoKneelTask(false)));
      }

      items.addElement(MainCanvas.backItem);
      MainCanvas.showMenu("Auto quỳ", items);
   }
}

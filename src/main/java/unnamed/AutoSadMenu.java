/*
 * Shows the "Auto Sedih" menu with one item that starts or stops AutoSadTask according to its
 * running flag, then the back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoSadMenu implements Action {
   public final void execute() {
      Vector menu = new Vector();
      if (!AutoSadTask.running) {
         menu.addElement(new MenuItem("Bật", new AutoSadTask(true)));
      } else {
         menu.addElement(new MenuItem("Tắt", new AutoSadTask(false)));
      }

      menu.addElement(MainCanvas.backItem);
      MainCanvas.showMenu("Auto Sedih", menu);
   }
}

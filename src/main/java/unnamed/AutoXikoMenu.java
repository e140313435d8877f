/*
 * Shows the "Xêkô" menu: one item that starts or stops AutoXikoTask depending on its running flag,
 * then the back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoXikoMenu implements Action {
   public final void execute() {
      Vector menu = new Vector();
      if (!AutoXikoTask.running) {
         menu.addElement(new MenuItem("Bật", new AutoXikoTask(true)));
      } else {
         menu.addElement(new MenuItem("Tắt", new AutoXikoTask(false)));
      }

      menu.addElement(MainCanvas.backItem);
      MainCanvas.showMenu("Xêkô", menu);
   }
}

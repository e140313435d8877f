/*
 * Shows the "Auto Bị Đánh" menu with one item that starts or stops AutoHitTask, chosen by its
 * running flag, followed by the back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoHitMenu implements Action {
   public final void execute() {
      Vector menu = new Vector();
      if (!AutoHitTask.running) {
         menu.addElement(new MenuItem("Bật", new AutoHitTask(true)));
      } else {
         menu.addElement(new MenuItem("Tắt", new AutoHitTask(false)));
      }

      menu.addElement(MainCanvas.backItem);
      MainCanvas.showMenu("Auto Bị Đánh", menu);
   }
}

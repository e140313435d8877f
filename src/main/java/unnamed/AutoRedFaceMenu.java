/*
 * Shows the "Auto Wajah Merah" menu, offering to start AutoRedFaceTask when it is idle or stop it
 * when running, plus the back item.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class AutoRedFaceMenu implements Action {
   public final void execute() {
      Vector menu = new Vector();
      if (!AutoRedFaceTask.running) {
         menu.addElement(new MenuItem("Bật", new AutoRedFaceTask(true)));
      } else {
         menu.addElement(new MenuItem("Tắt", new AutoRedFaceTask(false)));
      }

      menu.addElement(MainCanvas.backItem);
      MainCanvas.showMenu("Auto Wajah Merah", menu);
   }
}

package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class AutoSadMenu implements Action {
   /**
    * Offers start when the task is idle and stop when it runs, followed by the back entry.
    */
   public final void execute() {
      Vector menu = new Vector();
      if (!AutoSadTask.running) {
         menu.addElement(new MenuItem("Bật", new AutoSadTask(true)));
      } else {
         menu.addElement(new MenuItem("Tắt", new AutoSadTask(false)));
      }

      menu.addElement(GameCanvas2.backItem);
      GameCanvas2.showMenu("Auto Sedih", menu);
   }
}

package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class AutoKneelMenu implements Action {
   /**
    * Offers start when the task is idle and stop when it runs, followed by the back entry.
    */
   public final void execute() {
      Vector items = new Vector();
      if (!AutoKneelTask.running) {
         items.addElement(new MenuItem("Bật", new AutoKneelTask(true)));
      } else {
         items.addElement(new MenuItem("Tắt", new AutoKneelTask(false)));
      }

      items.addElement(GameCanvas2.backItem);
      GameCanvas2.showMenu("Auto quỳ", items);
   }
}

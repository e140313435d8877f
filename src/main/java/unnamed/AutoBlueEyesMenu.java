package unnamed;

import java.util.Vector;

import main.MainCanvas;

/**
 * The "Mắt Xanh" (blue eyes) entry of the emote grid: start or stop its repeating emote, as the
 * other eye emotes ("Mất mắt", "Mất mắt II") do.
 */
final class AutoBlueEyesMenu implements Action {
   public final void execute() {
      Vector items = new Vector();
      // Only the entry that changes the state is offered, read from running when the menu opens.
      if (!AutoBlueEyesTask.running) {
         items.addElement(new MenuItem("Bật", new AutoBlueEyesTask(true)));
      } else {
         items.addElement(new MenuItem("Tắt", new AutoBlueEyesTask(false)));
      }

      items.addElement(MainCanvas.backItem);
      MainCanvas.showMenu("Mắt Xanh", items);
   }
}

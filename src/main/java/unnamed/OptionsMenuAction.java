package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class OptionsMenuAction implements Action {
   public final void execute() {
      Vector options = new Vector();
      options.addElement(new MenuItem(GameText.autoChatLabels[0], new TextInputScreen()));
      // The second entry toggles MessageCycler: it starts it when stopped and stops it otherwise.
      // autoChatLabels must hold at least 7 entries.
      if (!MessageCycler.running) {
         options.addElement(new MenuItem(GameText.autoChatLabels[1], new MessageCycler(true)));
      } else {
         options.addElement(new MenuItem(GameText.autoChatLabels[2], new MessageCycler(false)));
      }

      options.addElement(new MenuItem(GameText.autoChatLabels[3], new InfoDialogAction(GameText.autoChatLabels[4], GameText.autoChatLabels[5])));
      options.addElement(MainCanvas.backItem);
      MainCanvas.showMenu(GameText.autoChatLabels[6], options);
   }
}

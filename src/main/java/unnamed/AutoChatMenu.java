package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class AutoChatMenu implements Action {
   public final void execute() {
      Vector options = new Vector();
      options.addElement(new MenuItem(GameText.listLabelsJ[0], new TextInputScreen()));
      // The second entry toggles MessageCycler: it starts it when stopped and stops it otherwise.
      // listLabelsJ must hold at least 7 entries.
      if (!MessageCycler.running) {
         options.addElement(new MenuItem(GameText.listLabelsJ[1], new MessageCycler(true)));
      } else {
         options.addElement(new MenuItem(GameText.listLabelsJ[2], new MessageCycler(false)));
      }

      options.addElement(new MenuItem(GameText.listLabelsJ[3], new InfoDialogAction(GameText.listLabelsJ[4], GameText.listLabelsJ[5])));
      options.addElement(GameCanvas2.backItem);
      GameCanvas2.showMenu(GameText.listLabelsJ[6], options);
   }
}

/*
 * Runs on a new thread so that execute returns at once: shows a progress message, then marks each
 * member inactive, writes 37 into its board cell and sends slot action 112 with the owner id, and
 * finally shows itemUseMessages[3].
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class DisbandAllAltAction implements Action, Runnable {
   public final void execute() {
      (new Thread(this)).start();
   }

   public final void run() {
      Vector members = GameState.members;
      MainCanvas.showMessage(GameText.progressMessages[0]);
      int ownerId = GameState.ownerId;
      int count = members.size();

      for(int i = 0; i < count; ++i) {
         Member member;
         (member = (Member)members.elementAt(i)).active = false;
         // count is read once before the loop, and index i doubles as the slot number passed to
         // sendSlotAction.
         Board.cells[member.row * Board.columns + member.col] = 37;
         GameServer.getInstance().sendSlotAction(ownerId, i, 112);
      }

      MainCanvas.showMessage(GameText.itemUseMessages[3]);
   }
}

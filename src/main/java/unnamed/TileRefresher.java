/*
 * Starts a background thread that walks GameState.members once. For each member it marks it
 * inactive, writes 37 into Board.cells at its row-major position (row 2, column 3 with 10 columns
 * gives index 23) and sends slot action 112 with GameState.ownerId and the member's index.
 * Progress messages show before and after.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class TileRefresher implements Action, Runnable {

    public final void execute() {        
        new Thread(this).start();
    }

    public final void run() {
        Vector members = GameState.members;
        MainCanvas.showStatus(GameText.progressMessages[0]);
        int roomId = GameState.ownerId;
        // The size is read once, so members added during the walk are not visited.
        int size = members.size();
        for (int i = 0; i < size; i++) {
            Member member;
            (member = (Member) members.elementAt(i)).active = false;
            Board.cells[member.row * Board.columns + member.col] = 37;
            GameServer.getInstance().sendSlotAction(roomId, i, 112);
        }
        MainCanvas.showStatus(GameText.progressMessages[1]);
    }
}

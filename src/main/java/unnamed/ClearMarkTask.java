/*
 * On a new thread, walks every entry of GameState.members, marks it inactive, writes 37 into its
 * board cell and sends slot action 112 for its position, showing one message before the walk and
 * another after it.
 */
package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class ClearMarkTask implements Step, Runnable
{
    @Override
    public final void execute() {
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        final Vector plots = GameState.members;
        MainCanvas.showMessage(GameText.clearMarkMessages[0]);
        final int ownerId = GameState.ownerId;
        // The size is read once, so entries added during the walk are not visited.
        for (int size = plots.size(), i = 0; i < size; ++i) {
            final Member plot = (Member)plots.elementAt(i);
            plot.active = false;
            // Cells are stored row by row: row 2, column 3 with 10 columns gives index 23.
            Board.cells[plot.row * Board.columns + plot.col] = 37;
            // The slot sent is the entry's position in members, not a field of the entry.
            GameServer.getInstance().sendSlotAction(ownerId, i, 112);
        }
        MainCanvas.showMessage(GameText.clearMarkMessages[1]);
    }
}

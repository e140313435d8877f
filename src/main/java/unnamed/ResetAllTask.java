package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class ResetAllTask implements Runnable, Action {
    @Override
    public final void execute() {
        new Thread(this).start();
    }

    @Override
    public final void run() {
        Vector members = GameState.members;
        MainCanvas.showMessage(GameText.progressMessages[0]);
        int ownerId = GameState.ownerId;
        int size = members.size();
        for (int i = 0; i < size; ++i) {
            Member m;
            (m = (Member) members.elementAt(i)).active = false;
            // The cell index is row*width+col. For example, row 2, col 3 on width 10 gives 23. The
            // cell is set to 37 after active is cleared.
            Board.cells[m.row * Board.columns + m.col] = 37;
            // Command 100 goes to every member, not only to selected ones.
            GameServer.getInstance().sendSlotAction(ownerId, i, 100);
        }
        MainCanvas.showMessage(GameText.progressMessages[1]);
    }
}

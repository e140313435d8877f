package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class TileRefresher implements Action, Runnable {

    public final void execute() {        
        new Thread(this).start();
    }

    public final void run() {
        Vector members = GameState.members;
        GameCanvas2.showStatus(GameText.listLabelsK[0]);
        int roomId = GameState.ownerId;
        int size = members.size();
        for (int i = 0; i < size; i++) {
            Member member;
            (member = (Member) members.elementAt(i)).active = false;
            Board.cells[member.row * Board.columns + member.col] = 37;
            GameServer.getInstance().sendSlotAction(roomId, i, 112);
        }
        GameCanvas2.showStatus(GameText.listLabelsK[1]);
    }
}

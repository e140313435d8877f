package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class ClearMarkTask implements Step, Runnable
{
    @Override
    public final void execute() {
        new Thread(this).start();
    }
    
    @Override
    public final void run() {
        final Vector members = GameState.members;
        GameCanvas2.showMessage(GameText.listLabels[0]);
        final int ownerId = GameState.ownerId;
        for (int size = members.size(), i = 0; i < size; ++i) {
            final Plot member = (Plot)members.elementAt(i);
            member.active = false;
            Board.cells[member.row * Board.columns + member.col] = 37;
            GameServer.getInstance().sendSlotAction(ownerId, i, 112);
        }
        GameCanvas2.showMessage(GameText.listLabels[1]);
    }
}

package unnamed;

import java.util.Vector;

import main.MainCanvas;

final class MoveGroupTask implements Action, Runnable {
    private ProfileData seed;

    public MoveGroupTask(ProfileData seed) {
        this.seed = seed;
    }

    private static void plant(int plotIndex, int seedId) {
        GameServer.getInstance().sendMove(GameState.ownerId, plotIndex, seedId);
    }

    @Override
    public final void run() {
        MainCanvas.showMessage(GameText.moveMessages[0]);
        boolean moved = false;
        Vector units = GameState.members;
        // If seed.amount does not exceed the member count, 99 minus count is bought. For
        // example, count 10 buys 89.
        if (seed.amount <= units.size()) {
            ItemPurchaseAction purchase = new ItemPurchaseAction(seed.id, 99 - seed.amount);
            purchase.execute();
            MainCanvas.showMessage(GameText.msgNotEnoughItems);
            // This worker thread polls until seed.amount grows past the member count. A
            // purchase that has not arrived after 10 s was refused, and nothing is moved.
            int waited = 0;
            while (seed.amount <= units.size()) {
                if ((waited += 20) > 10000) {
                    MainCanvas.showMessage(GameText.moveMessages[3]);
                    return;
                }
                Sleeper.sleep(20);
            }
        }
        for (int i = 0; i < units.size(); ++i) {
            Member member = (Member) units.elementAt(i);
            // Only members with status 0 or at least 6 are moved. A member whose slot is not -1 is
            // first sent to -1, then to unitId.
            if (member.status >= 6 || member.status == 0) {
                if (member.seed != -1) {
                    plant(i, -1);
                }
                plant(i, seed.id);
                moved = true;
            }
        }
        if (moved) {
            MainCanvas.showMessage(GameText.moveMessages[2]);
        } else {
            MainCanvas.showMessage(GameText.moveMessages[3]);
        }
    }

    @Override
    public final void execute() {
        new Thread(this).start();
    }
}

package unnamed;

import java.util.Vector;

import main.GameCanvas2;

final class PlantAllTask implements Action, Runnable {
    private StockItem profile;

    public PlantAllTask(StockItem profile) {
        this.profile = profile;
    }

    private static void moveUnit(int memberIndex, int targetId) {
        GameServer.getInstance().sendMove(GameState.ownerId, memberIndex, targetId);
    }

    @Override
    public final void run() {
        GameCanvas2.showMessage(GameText.menuLabelsF[0]);
        boolean moved = false;
        Vector units = GameState.members;
        // If profile.amount does not exceed the member count, 99 minus count is bought. For
        // example, count 10 buys 89.
        if (profile.amount <= units.size()) {
            ItemPurchaseAction purchase = new ItemPurchaseAction(profile.id, 99 - profile.amount);
            purchase.execute();
            GameCanvas2.showMessage(GameText.msgNotEnoughItems);
            // This worker thread polls until profile.amount grows past the member count. A
            // purchase that has not arrived after 10 s was refused, and nothing is moved.
            int waited = 0;
            while (profile.amount <= units.size()) {
                if ((waited += 20) > 10000) {
                    GameCanvas2.showMessage(GameText.menuLabelsF[3]);
                    return;
                }
                Sleeper.sleep(20);
            }
        }
        for (int i = 0; i < units.size(); ++i) {
            Plot member = (Plot) units.elementAt(i);
            // Only members with status 0 or at least 6 are moved. A member whose slot is not -1 is
            // first sent to -1, then to unitId.
            if (member.status >= 6 || member.status == 0) {
                if (member.seed != -1) {
                    moveUnit(i, -1);
                }
                moveUnit(i, profile.id);
                moved = true;
            }
        }
        if (moved) {
            GameCanvas2.showMessage(GameText.menuLabelsF[2]);
        } else {
            GameCanvas2.showMessage(GameText.menuLabelsF[3]);
        }
    }

    @Override
    public final void execute() {
        new Thread(this).start();
    }
}

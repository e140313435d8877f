package unnamed;

import main.GameCanvas2;

final class ModuleStarterOne implements Action {

    public final void execute() {
        ResetAllTask resetAllTask = new ResetAllTask();
        mua phantomTask = new mua();
        DisbandAllAction collectRewardTask = new DisbandAllAction();
        mua phantomTask2 = new mua();
        GameCanvas2.showStatus(GameText.listLabelsK[0]);

        resetAllTask.execute();
        phantomTask.execute();
        collectRewardTask.execute();
        phantomTask2.execute();

        GameCanvas2.showStatus(GameText.textE);
    }
}

package unnamed;

import main.GameCanvas2;

final class ModuleStarterTwo implements Action {

    public final void execute() {
        ResetAllTask resetAllTask = new ResetAllTask();
        mua2 phantomTask = new mua2();
        DisbandAllAltAction collectRewardTask = new DisbandAllAltAction();
        mua2 phantomTask2 = new mua2();
        GameCanvas2.showStatus(GameText.listLabelsK[0]);
        resetAllTask.execute();
        phantomTask.execute();
        collectRewardTask.execute();
        phantomTask2.execute();
        GameCanvas2.showStatus(GameText.textE);
    }
}

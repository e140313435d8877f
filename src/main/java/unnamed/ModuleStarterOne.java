package unnamed;

import main.GameCanvas2;

final class ModuleStarterOne implements Action {

    public final void apply() {
        ResetAllTask resetAllTask = new ResetAllTask();
        PhantomTask phantomTask = new PhantomTask();
        CollectRewardTask collectRewardTask = new CollectRewardTask();
        PhantomTask phantomTask2 = new PhantomTask();
        GameCanvas2.showStatus(GameText.listLabelsK[0]);

        resetAllTask.start4();
        phantomTask.execute();
        collectRewardTask.start5();
        phantomTask2.execute();

        GameCanvas2.showStatus(GameText.textE);
    }
}

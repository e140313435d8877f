package unnamed;

import main.GameCanvas2;

final class ModuleStarterTwo implements Action {

    public final void apply() {
        ResetAllTask resetAllTask = new ResetAllTask();
        PhantomAltTask phantomTask = new PhantomAltTask();
        CollectRewardAltTask collectRewardTask = new CollectRewardAltTask();
        PhantomAltTask phantomTask2 = new PhantomAltTask();
        GameCanvas2.showStatus(GameText.listLabelsK[0]);
        resetAllTask.start4();
        phantomTask.execute();
        collectRewardTask.start6();
        phantomTask2.execute();
        GameCanvas2.showStatus(GameText.textE);
    }
}

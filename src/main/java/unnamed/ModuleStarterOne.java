package unnamed;

import main.GameCanvas2;

final class ModuleStarterOne implements Action {

    public final void execute() {
        ResetAllTask resetAllTask = new ResetAllTask();
        mua tendTask = new mua();
        DisbandAllAction useOnAllTask = new DisbandAllAction();
        mua tendAgainTask = new mua();
        GameCanvas2.showStatus(GameText.progressMessages[0]);

        resetAllTask.execute();
        tendTask.execute();
        useOnAllTask.execute();
        tendAgainTask.execute();

        GameCanvas2.showStatus(GameText.doneText);
    }
}

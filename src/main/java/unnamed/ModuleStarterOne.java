/*
 * Calls four actions in order on the calling thread: a ResetAllTask, a mua, a DisbandAllAction and
 * a second mua. A progress status shows before them, and the done status shows once the last call
 * returns.
 */
package unnamed;

import main.MainCanvas;

final class ModuleStarterOne implements Action {

    public final void execute() {
        ResetAllTask resetAllTask = new ResetAllTask();
        mua tendTask = new mua();
        DisbandAllAction useOnAllTask = new DisbandAllAction();
        mua tendAgainTask = new mua();
        MainCanvas.showStatus(GameText.progressMessages[0]);

        resetAllTask.execute();
        tendTask.execute();
        useOnAllTask.execute();
        tendAgainTask.execute();

        MainCanvas.showStatus(GameText.doneText);
    }
}

/*
 * Calls four actions in order on the calling thread: a ResetAllTask, a mua2, a DisbandAllAltAction
 * and a second mua2. A progress status shows first, and the done status shows once the last call
 * returns.
 */
package unnamed;

import main.MainCanvas;

final class ModuleStarterTwo implements Action {

    public final void execute() {
        ResetAllTask resetAllTask = new ResetAllTask();
        mua2 tendTask = new mua2();
        DisbandAllAltAction useOnAllTask = new DisbandAllAltAction();
        mua2 tendAgainTask = new mua2();
        MainCanvas.showStatus(GameText.progressMessages[0]);
        resetAllTask.execute();
        tendTask.execute();
        useOnAllTask.execute();
        tendAgainTask.execute();
        MainCanvas.showStatus(GameText.doneText);
    }
}

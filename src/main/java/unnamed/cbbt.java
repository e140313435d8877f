package unnamed;

import main.GameCanvas2;

final class cbbt implements Action {

    private ShopMenu context;

    private MenuView menu;

    private RefreshTask progress = new RefreshTask();

    private LogStep log = new LogStep();

    cbbt() {
    }

    /**
     * Runs progress before log, then shows the message.
     */
    public final void finish() {
        progress.execute();
        log.run();
        GameCanvas2.showMessage("Xong");
    }
}

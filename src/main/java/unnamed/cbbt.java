package unnamed;

import main.GameCanvas2;

final class cbbt implements Action {

    private ShopMenu context;

    private PopupMenu menu;

    private RefreshTask progress = new RefreshTask();

    private CheckTask log = new CheckTask();

    cbbt() {
    }

    /**
     * Starts progress and log, each on its own thread, then shows the message.
     */
    public final void execute() {
        progress.execute();
        log.execute();
        GameCanvas2.showMessage("Xong");
    }
}

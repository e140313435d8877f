package unnamed;

import main.GameCanvas2;

final class cbbttndsc implements Action {

    private ShopMenu context;

    private PopupMenu menu;

    private cbbt innerStep;

    private RefreshTask progress;

    private CheckTask log;

    private CollectAllTask hint = new CollectAllTask();

    cbbttndsc() {
        this.innerStep = new cbbt();
    }

    /**
     * Runs hint first, then innerStep, which shows its own message before this one.
     */
    public final void execute() {
        hint.execute();
        innerStep.execute();
        GameCanvas2.showMessage("Xong");
    }
}

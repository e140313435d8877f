package unnamed;

import main.GameCanvas2;

final class cbbttndsc implements Action {

    private ShopMenu context;

    private MenuView menu;

    private cbbt innerStep;

    private RefreshTask progress;

    private LogStep log;

    private ct1 hint = new ct1();

    cbbttndsc() {
        this.innerStep = new cbbt();
    }

    /**
     * Runs hint first, then innerStep, which shows its own message before this one.
     */
    public final void finish() {
        hint.finish();
        innerStep.finish();
        GameCanvas2.showMessage("Xong");
    }
}

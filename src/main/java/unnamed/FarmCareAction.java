package unnamed;

import main.GameCanvas2;

final class FarmCareAction implements Action {

    private ShopMenu context;

    private PopupMenu menu;

    private AnimalCareAction innerStep;

    private TreatAnimalsTask progress;

    private FeedAnimalsTask log;

    private WaterAndWeedTask hint = new WaterAndWeedTask();

    FarmCareAction() {
        this.innerStep = new AnimalCareAction();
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

package unnamed;

import main.MainCanvas;

final class FarmCareAction implements Action {

    private ShopMenu context;

    private PopupMenu menu;

    private AnimalCareAction animalCare;

    private RefreshTask treatTask;

    private CheckTask feedTask;

    private CollectAllTask waterAndWeed = new CollectAllTask();

    FarmCareAction() {
        // One AnimalCareAction is built per FarmCareAction and reused on every run.
        this.animalCare = new AnimalCareAction();
    }

    /**
     * Runs waterAndWeed first, then animalCare, which shows its own message before this one.
     */
    public final void execute() {
        waterAndWeed.execute();
        animalCare.execute();
        // Shown after both tasks have run, whatever they did.
        MainCanvas.showMessage("Xong");
    }
}

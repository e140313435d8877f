package unnamed;

import main.GameCanvas2;

final class AnimalCareAction implements Action {

    private ShopMenu context;

    private PopupMenu menu;

    private TreatAnimalsTask progress = new TreatAnimalsTask();

    private FeedAnimalsTask log = new FeedAnimalsTask();

    AnimalCareAction() {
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

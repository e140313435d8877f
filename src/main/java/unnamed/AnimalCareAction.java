package unnamed;

import main.MainCanvas;

final class AnimalCareAction implements Action {

    private ShopMenu context;

    private PopupMenu menu;

    private RefreshTask treatTask = new RefreshTask();

    private CheckTask feedTask = new CheckTask();

    AnimalCareAction() {
    }

    /**
     * Starts treatTask and feedTask, each on its own thread, then shows the message.
     */
    public final void execute() {
        treatTask.execute();
        feedTask.execute();
        // The message follows the two calls at once and says nothing of their result.
        MainCanvas.showMessage("Xong");
    }
}

package unnamed;

import main.MainCanvas;

/**
 * Asks the server for the ranking of the players; it comes back as a list screen.
 */
final class RankAction implements Action {
    public void execute() {
        Network.getInstance().sendCommand(Network.RANK);
        // The waiting box stays until the list arrives or the send timer closes it.
        MainCanvas.showWaiting();
    }
}

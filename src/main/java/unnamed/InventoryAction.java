package unnamed;

import main.MainCanvas;

/**
 * Asks the server for the player's items; they come as an item list (-78) to choose from.
 */
final class InventoryAction implements Action {
    public void execute() {
        Network.getInstance().sendCommand(Network.INVENTORY);
        // The waiting box shows while the request is out.
        MainCanvas.showWaiting();
    }
}

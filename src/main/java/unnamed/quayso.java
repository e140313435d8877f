/*
 * Closes the open menu, then sends one fixed request code over the network.
 */
package unnamed;

import main.MainCanvas;

final class quayso implements Step
{
    public final void execute() {
        MainCanvas.closeMenu();
        Network.getInstance().sendRequest(2000000212);
    }
}

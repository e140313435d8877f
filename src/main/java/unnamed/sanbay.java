/*
 * Closes the open menu, then sends command byte -1 over the network.
 */
package unnamed;

import main.MainCanvas;

final class sanbay implements Step
{
    @Override
    public void execute() {
        MainCanvas.closeMenu();
        Network.getInstance().sendCommand((byte)(-1));
    }
}

/*
 * Sends a command chosen by PlayerState.mode: 11 for mode 0, 9 for modes 1 to 6 and 10 for mode 7,
 * with none for other values. It then shows the status label for that mode followed by an
 * ellipsis.
 */
package unnamed;

import main.MainCanvas;

final class SetModeAction implements Action {
    public final void execute() {
        switch (PlayerState.getInstance().mode) {
            case 0:
                Network.getInstance().sendCommand(11);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Network.getInstance().sendCommand(9);
                break;
            case 7:
                Network.getInstance().sendCommand(10);
        }
        MainCanvas.showMessage(GameStrings.prefix + GameStrings.statusLabels[PlayerState.getInstance().mode] + "...");
    }
}

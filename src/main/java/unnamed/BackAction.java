package unnamed;

import main.MainCanvas;

/**
 * The Back entry of a menu: the menu closes and the screen under it stays.
 */
final class BackAction implements Action {
    public void execute() {
        // Closes only the menu, unlike CloseScreen, which clears every dialog.
        MainCanvas.closeMenu();
    }
}

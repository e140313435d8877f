package unnamed;

import main.GameCanvas2;

/**
 * The Back entry of a menu: the menu closes and the screen under it stays.
 */
final class BackAction implements Action {
    public void execute() {
        GameCanvas2.closeMenu();
    }
}

package unnamed;

import main.GameCanvas2;

/**
 * Returns to Game.mainMenu, closing the open menu first.
 */
final class BackToMenuAction implements Action {
    public void apply() {
        GameCanvas2.closeMenu();
        Navigator.getInstance().navigate(Game.mainMenu);
    }
}

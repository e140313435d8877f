package unnamed;

import main.GameCanvas2;

/**
 * Returns to the area the player left (Game.lastTarget), closing the open menu first.
 */
final class BackToMenuAction implements Action {
    public void execute() {
        GameCanvas2.closeMenu();
        Navigator.getInstance().goTo(Game.lastTarget);
    }
}

package unnamed;

import main.MainCanvas;

/**
 * Returns to the area the player left (Game.lastTarget), closing the open menu first.
 */
final class BackToMenuAction implements Action {
    public void execute() {
        MainCanvas.closeMenu();
        Navigator.getInstance().goTo(Game.lastTarget);
    }
}

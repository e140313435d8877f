package unnamed;

import main.MainCanvas;

/**
 * Shows or hides the open menu: ToggleAction(false) closes it.
 */
final class ToggleAction implements Action {
    private final boolean visible;

    ToggleAction(boolean visible) {
        this.visible = visible;
    }

    public void execute() {
        // Sets only the visible flag; the menu's items stay as they are.
        MainCanvas.menu.visible = visible;
    }
}

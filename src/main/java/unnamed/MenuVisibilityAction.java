package unnamed;

import main.GameCanvas2;

/**
 * Shows or hides the open menu: MenuVisibilityAction(false) closes it.
 */
final class MenuVisibilityAction implements Action {
    private final boolean visible;

    MenuVisibilityAction(boolean visible) {
        this.visible = visible;
    }

    public void execute() {
        GameCanvas2.menu.visible = visible;
    }
}

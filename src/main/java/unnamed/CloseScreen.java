package unnamed;

/**
 * Closes the player menu (packet -7): the menus and dialogs go, back to the screen under them.
 */
final class CloseScreen implements Action {
    public void execute() {
        // Clears every dialog at once, unlike BackAction, which closes one menu.
        main.MainCanvas.clearDialogs();
    }
}

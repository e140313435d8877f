/*
 * Clears dialogs, then has Navigator go to 3 with argument -1.
 */
package unnamed;

final class ResetAltAction implements Action {

    public void execute() {
        main.MainCanvas.clearDialogs();
        Navigator.getInstance().goTo(3, -1);
    }
}

/*
 * Clears dialogs, then has Navigator go to 26 with argument -1.
 */
package unnamed;

final class ResetAction implements Action {

    public final void execute() {
        main.MainCanvas.clearDialogs();
        Navigator.getInstance().goTo(26, -1);
    }
}

package unnamed;

final class ResetAltAction implements Action {

    public void execute() {
        // Same as ResetAction but navigates to 3.
        main.GameCanvas2.clearDialogs();
        Navigator.getInstance().goTo(3, -1);
    }
}

package unnamed;

final class ResetAltAction implements Action {

    public void execute() {
        // Same as ResetAction but navigates to 3.
        main.GameCanvas2.closeScreen();
        Navigator.getInstance().navigate(3, -1);
    }
}

package unnamed;

final class TravelAltAction implements Action {

    public void execute() {
        // Same as TravelAction but navigates to 3.
        main.GameCanvas2.clearDialogs();
        Navigator.getInstance().goTo(3, -1);
    }
}

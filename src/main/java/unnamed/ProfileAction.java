package unnamed;

/**
 * Asks the server again for a list it sent (its code and list), with the row selected on the screen.
 */
final class ProfileAction implements Action {
    private final FriendListScreen screen;
    private final int code;
    private final byte typeId;

    ProfileAction(FriendListScreen screen, int code, byte typeId) {
        this.screen = screen;
        this.code = code;
        this.typeId = typeId;
    }

    public void execute() {
        // selectedIndex is read when the action runs, so it follows the cursor at that moment.
        Network.getInstance().send(code, typeId, screen.selectedIndex, (byte) -1);
    }
}

package unnamed;

/**
 * Leads from the friend list to the players to add as friends: it asks the server for the list of
 * the players online, whose sub-commands add the chosen one.
 */
final class ScreenNavigator {
    private static ScreenNavigator instance;

    static ScreenNavigator getInstance() {
        if (instance == null)
            instance = new ScreenNavigator();
        return instance;
    }

    void openPlayerList() {
        // Starts at 0 rather than a selected row, with -1 as the last byte as in ProfileAction.
        Network.getInstance().send(Network.LIST, FriendListScreen.PLAYERS, 0, (byte) -1);
    }
}

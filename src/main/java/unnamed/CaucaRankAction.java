package unnamed;

/**
 * "Top Câu Cá": asks the server for its fishing top ten.
 */
final class CaucaRankAction implements Action {
    public void execute() {
        Network.getInstance().send(Network.LIST, FriendListScreen.TOP_FISHING, 0, (byte) -1);
    }
}

package unnamed;

/**
 * "Top Cao Thủ": asks the server for its top ten of the masters.
 */
final class CaothuRankAction implements Action {
    public void execute() {
        // Only the request is sent here, and nothing is shown until the server answers.
        Network.getInstance().send(Network.LIST, FriendListScreen.TOP_MASTERS, 0, (byte) -1);
    }
}
